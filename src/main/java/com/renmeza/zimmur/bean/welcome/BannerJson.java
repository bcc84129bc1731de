/*
 * Response whose data field is a single BeginAd record, not a list.
 */
package com.renmeza.zimmur.bean.welcome;

import com.renmeza.zimmur.bean.BaseJson;

public class BannerJson extends BaseJson {
    public BeginAd data;
}

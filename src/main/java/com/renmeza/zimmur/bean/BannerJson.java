/*
 * Reply whose data field is a list of banners.
 */
package com.renmeza.zimmur.bean;

import java.util.List;

public class BannerJson extends BaseJson {
    public List<BannerBean> data;
}

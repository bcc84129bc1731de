/*
 * Extends BaseJson with one WXPayBean payload in its data field.
 */
package com.renmeza.zimmur.bean.pay;

import com.renmeza.zimmur.bean.BaseJson;

public class WXJson extends BaseJson {
    public WXPayBean data;

}

/*
 * Extends BaseJson with one DingdanStatusBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class DingdanStatusJson extends BaseJson {
    public DingdanStatusBean data;
}

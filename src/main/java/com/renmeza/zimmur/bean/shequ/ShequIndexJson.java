/*
 * Extends BaseJson with one ShequIndexBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class ShequIndexJson extends BaseJson {
    public ShequIndexBean data;
}

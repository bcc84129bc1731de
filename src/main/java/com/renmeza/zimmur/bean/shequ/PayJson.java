/*
 * Extends BaseJson with one PayBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class PayJson extends BaseJson {
    public PayBean data;
}

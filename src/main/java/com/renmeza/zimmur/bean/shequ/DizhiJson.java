/*
 * Extends BaseJson with one DizhiBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class DizhiJson extends BaseJson {
    public DizhiBean data;
}

/*
 * Extends BaseJson with one SheQuIndexData page in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class SheQuTopicsData extends BaseJson {
    public SheQuIndexData data;
}

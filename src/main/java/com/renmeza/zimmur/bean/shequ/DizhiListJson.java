/*
 * Extends BaseJson with a list of DizhiBean addresses as data.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class DizhiListJson extends BaseJson {
    public List<DizhiBean> data;
}

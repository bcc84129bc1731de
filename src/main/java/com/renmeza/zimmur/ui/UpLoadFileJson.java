/*
 * JSON response model that adds a data list of UpLoadFileBean entries to BaseJson.
 */
package com.renmeza.zimmur.ui;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class UpLoadFileJson extends BaseJson {
    public List<UpLoadFileBean> data;
}

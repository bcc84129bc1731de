/*
 * Extends BaseJson with a plain list of ShequTopicBean as data.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class ShequUserTopicListJson extends BaseJson {
    public List<ShequTopicBean> data;
}

/*
 * Extends BaseJson with a list of KuaidiBean options as data.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class KuaidiListJson extends BaseJson {
    public List<KuaidiBean> data;
}

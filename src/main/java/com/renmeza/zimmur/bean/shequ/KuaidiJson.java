/*
 * Extends BaseJson with one KuaidiBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class KuaidiJson extends BaseJson {
    public KuaidiBean data;
}

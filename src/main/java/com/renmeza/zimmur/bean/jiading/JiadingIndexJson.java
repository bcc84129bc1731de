/*
 * Extends BaseJson with one JiadingBean payload in its data field.
 */
package com.renmeza.zimmur.bean.jiading;

import com.renmeza.zimmur.bean.BaseJson;

public class JiadingIndexJson extends BaseJson {
    public JiadingBean data;
}

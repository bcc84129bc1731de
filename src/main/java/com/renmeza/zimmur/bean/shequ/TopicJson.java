/*
 * Extends BaseJson with one TopicBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class TopicJson extends BaseJson {
    public TopicBean data;
}

/*
 * Extends BaseJson with one Topicpagelist page in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class TopicListJson extends BaseJson {
    public Topicpagelist data;
}

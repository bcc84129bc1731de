/*
 * Extends BaseJson with one ShequTopicBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class ShequTopicJson extends BaseJson {
    public ShequTopicBean data;
}

/*
 * Extends BaseJson with one YunfeiBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class YunfeiJson extends BaseJson {
    public YunfeiBean data;
}

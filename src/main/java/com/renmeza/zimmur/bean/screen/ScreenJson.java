/*
 * Extends BaseJson with one ScreenBean payload in its data field.
 */
package com.renmeza.zimmur.bean.screen;

import com.renmeza.zimmur.bean.BaseJson;

public class ScreenJson extends BaseJson {
    public ScreenBean data;
}

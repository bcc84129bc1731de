/*
 * Extends BaseJson with one ShequFollowBean payload in its data field.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

public class ShequFollowJson extends BaseJson {

    public ShequFollowBean data;
}

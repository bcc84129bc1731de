/*
 * Reply wrapping one NewIndex object in data.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.BaseJson;

public class NewIndexJson extends BaseJson {
    public NewIndex data;
}

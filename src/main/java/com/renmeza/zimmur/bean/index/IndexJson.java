/*
 * Reply wrapping the home page IndexBean in data.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.BaseJson;

public class IndexJson extends BaseJson {
    public IndexBean data;
}

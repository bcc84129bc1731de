/*
 * Reply wrapping one page of goods in data.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.BaseJson;

public class GoodListJson extends BaseJson {


    public Goodpagelist data;
}

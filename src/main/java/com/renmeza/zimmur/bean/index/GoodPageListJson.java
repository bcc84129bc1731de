/*
 * Same shape as GoodListJson: a reply wrapping one goods page.
 */
package com.renmeza.zimmur.bean.index;

import com.renmeza.zimmur.bean.BaseJson;

public class GoodPageListJson extends BaseJson {
    public Goodpagelist data;
}

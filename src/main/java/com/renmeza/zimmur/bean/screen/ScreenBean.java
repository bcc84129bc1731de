/*
 * Pairs the SearchParam option lists with one Goodpagelist page of goods.
 */
package com.renmeza.zimmur.bean.screen;

import com.renmeza.zimmur.bean.index.Goodpagelist;

import java.io.Serializable;

public class ScreenBean implements Serializable {
    public SearchParam searchParam;
    public Goodpagelist goodsPage;
}

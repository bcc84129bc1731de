/*
 * Extends BaseJson with a list of ShoppingCartBean groups as data.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class ShoppingCartJson extends BaseJson {
    public List<ShoppingCartBean> data;
}

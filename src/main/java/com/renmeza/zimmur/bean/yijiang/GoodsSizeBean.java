/*
 * Serializable SKU entry for one size of a goods color, with numeric prices and stock and sale
 * counts. Unlike Goodsize, sizeCode is a long and the prices are doubles.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;

/**
 * 尺寸
 */

public class GoodsSizeBean implements Serializable {

    public long sizeCode;

    public long goodsId;

    public double price;

    public double standardPrice;

    public int inventoryNum;//":"Integer",

    public int saleNum;//":"Integer",

    public String skuCode;//":"String",
    public String material;//":"String",
    public String size;//":"String",
    public String colorCode;//":"String",
    public String colorName;//":"String",
    public String remark;//":"String"
}

/*
 * Serializable entry for one size of a goods color, carrying its SKU, prices, stock and sale
 * count.
 */
package com.renmeza.zimmur.bean.shopcar;

import java.io.Serializable;

public class Goodsize implements Serializable{

    public String goodsId;
    public String occInventoryNum;
    public String skuCode;//": "string",
    public String sizeCode;//": "string",
    public String sizeName;//": "string",
    /**
     * Price arrives as a String, so it must be parsed before any arithmetic; inventoryNum and
     * isPrepay are the only int fields.
     */
    public String price;//": 0,
    public String standardPrice;//": 0,
    public String colorCode;//": "string",
    public String colorName;//": "string",
    public String saleNum;//": 0,
    public String image;//": "string",
    public String material;//": "string",
    public String remark;//": "string",
    public int inventoryNum;//": 0,
    public int isPrepay;//": 0

}

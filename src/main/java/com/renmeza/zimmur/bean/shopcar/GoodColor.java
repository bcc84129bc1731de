/*
 * Serializable data holder for one color of a goods item, with its code, name, image and the list
 * of sizes sold in that color.
 */
package com.renmeza.zimmur.bean.shopcar;

import java.io.Serializable;
import java.util.List;

public class GoodColor implements Serializable{

    public String goodsId;
    public String colorCode;
    public String colorName;
    public String remark;
    public String image;
    public List<Goodsize> goodsSizeList;

}

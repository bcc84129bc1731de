/*
 * Serializable color variant of one goods item, keyed by a long goodsId, with color code and name,
 * an image and its GoodsSizeBean list.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;
import java.util.List;

/**
 * 颜色号
 */

public class GoodsColorBean implements Serializable{

    public long goodsId;
    public String colorCode;
    public String color;
    public String remark;
    public String image;
    public List<GoodsSizeBean> goodsSizeList;


}

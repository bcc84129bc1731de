/*
 * Holds five option lists, category, color, designer, discount and size, each of screen entries,
 * plus one goodsKey string.
 */
package com.renmeza.zimmur.bean.screen;

import java.io.Serializable;
import java.util.List;

public class SearchParam implements Serializable {
    public List<screen> categoryList;
    public List<screen> colorList;
    public List<screen> designerList;
    public List<screen> discountList;
    public List<screen> sizeList;
    public String goodsKey;
}

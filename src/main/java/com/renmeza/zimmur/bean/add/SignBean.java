package com.renmeza.zimmur.bean.add;

import java.io.Serializable;

/**
 * A goods tag placed on a posted picture (goodsList of addPhotobean). x and y are the anchor in
 * pixels of the tag layout; xAxis and yAxis the same point in percent of the layout's width and
 * height, as text with one decimal.
 */
public class SignBean implements Serializable {
    public int x;
    public int y;
    public String goodsId;
    public String xAxis;
    public String yAxis;
    /**
     * Text shown on the tag.
     */
    public String describe;
    /**
     * Side of the anchor the tag points to.
     */
    public String direction;
    public String type;

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setType(String type) {
        this.type = type;
    }
}

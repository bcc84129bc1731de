/*
 * Serializable goods summary that holds a title, a float price and content text.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;

public class GoodsBean implements Serializable{

    /**
     * title : 1
     * price : 1112331.00
     * content : 111111
     */

    public String title;
    public float price;
    public String content;
}

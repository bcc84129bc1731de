/*
 * One goods listing as shown in lists: ids, names, cover, counts and prices. Prices, counts and
 * ids are strings as sent; only isDiscount and isCollect are ints.
 */
package com.renmeza.zimmur.bean.index;

import java.io.Serializable;

public class Good implements Serializable {
    public String goodsId;
    public String wishId;
    public String goodsName;
    public String title;
    public String coverImage;
    public String zoneNum;
    public String shareNum;
    public String styleCode;
    public int isDiscount;
    public String offPercent;
    public String price;
    public String standardPrice;
    public int isCollect;
    public String publishDate;
    public String tags;
}

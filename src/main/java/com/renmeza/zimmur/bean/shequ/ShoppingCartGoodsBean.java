/*
 * One cart line: ids, size and color codes, quantity, price, display text, status and inventory,
 * plus private selection and editing flags with accessors.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class ShoppingCartGoodsBean implements Serializable {

    public long cartId;             //购物车Id
    public long goodsId;   //商品Id
    /**
     * sizeCode is a long while colorCode is a String; size and color hold separate display
     * strings.
     */
    public long sizeCode;      //尺码
    public String colorCode;     //颜色编码
    public int quantity;             //数量
    public double price;             //商品售价
    public String title;          //商品名
    public String coverImage;             //商品图片
    public String size;               //尺码
    public String color;              //颜色
    public String status;
    public int inventoryNum;

    /**
     * Both private flags default to false and change only through the setters below.
     */
    private boolean isChildSelected ; //子元素是否选中
    private boolean isEditing;//是否处于编辑状态

    public boolean isChildSelected() {
        return isChildSelected;
    }

    public void setChildSelected(boolean childSelected) {
        isChildSelected = childSelected;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }
}

package com.renmeza.zimmur.bean.shopcar;

import java.io.Serializable;
import java.util.List;

public class GoodDetail implements Serializable{
    public int isEdit; //数据对象的显示状态 false 未编辑 true编辑
    public int isSelect; //是否选中

    public String cartId;//	String	每个商品包含了颜色code和尺码属性 唯一确定了购物车一条商品 可以用于修改和删除	FALSE

    public String goodsId;//	String	商品主键	FALSE
    public String sizeCode;//	String	尺码code	FALSE
    public String sizeName;//	String	尺码名称	FALSE
    public String colorCode;//	String	颜色code	FALSE
    public String colorName;//	String	颜色名称	FALSE
    public int quantity;//	Integer	商品数量	FALSE
    public String title;//	String	商品标题	FALSE
    public String tags;//	String	标签	FALSE
    public int offPersent;//	Integer	折扣率	FALSE
    public double standardPrice;//	Double	吊牌价	FALSE
    /**
     * This flag is inverted: 0 means discounted, so a plain nonzero check reads it backwards.
     */
    public int isDiscount;//	Integer	是否折扣 0是 1否	FALSE
    public double price;//	Double	销售价	FALSE
    public String coverImage;//	String	缩略图	FALSE
    public int isPrepay;//	Integer	是否支持预售 0不支持 1支持	FALSE
    public int prepayStatus;//	Integer	预售状态 0未开启 1进行中 2已结束	FALSE
    public double prepayPrice;//	Double	预售价	FALSE
    /**
     * Split with split("\\|") because String.split takes a regex; "a|b" yields two tags.
     */
    public String prepayTags;//	String	预售标签 使用|分割	FALSE
    public int inventoryNum;//	Integer	库存	FALSE
    public List<GoodColor> goodsColorList;

}

package com.renmeza.zimmur.bean.yijiang;

import com.renmeza.zimmur.bean.BannerBean;
import com.renmeza.zimmur.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class YijiangGoodsBean implements Serializable {


    public long goodsId;//":"Long",
    public long userId;//":"Long",
    public int typeId;//":"Integer",
    public int typeFlag;//":"Integer",
    public String title;//":"String",
    public String coverImage;//":"String",
    public String content;//":"String",
    public String tags;//":"String",
    public String status;//":"String",
    public int inventoryNum;//":"Integer",
    public int offPercent;//":"Integer",
    /**
     * Amounts noted as BigDecimal are double here, so compare prices with a tolerance or round to
     * cents; 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double standardPrice;//":"BigDecimal",
    public double price;//":"BigDecimal",
    public String styleCode;//":"String",
    public int browerNum;//":"Integer",
    public int shareNum;//":"Integer",
    public int zoneNum;//":"Integer",
    public int saleNum;//":"Integer",
    /**
     * publishDate is an int, unlike the String dates in several other beans.
     */
    public int publishDate;//":"Integer",
    public UserBean user;//":"Object",
    public List<BannerBean> goodsImages;//":"List",
    public int isCollect;//":"Integer",
    public List<GoodsColorBean> goodsColorList;//":"List"

    //自定义
    public String smallDesc;//短描述
}

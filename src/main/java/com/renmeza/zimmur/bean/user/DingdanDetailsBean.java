package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.organization.organization;

import java.io.Serializable;

public class DingdanDetailsBean  implements Serializable {

    public int isSelect; //是否选中

    public long orderDetailId;//":"Long",
    public long orderId;//":"Long",
    public long goodsId;//":"Long",
    /**
     * quantity is an int although the note says long, so values past 2147483647 do not fit.
     */
    public int quantity;//":"long",
    public String goodsTitle;//":"String",
    public String goodsColor;//":"String",
    public String goodsSize;//":"String",
    public int orderDate;//":"Integer",
    public String goodsComment;//":"String",
    public double standardPrice;//":"BigDecimal",
    public double sharePrice;//":"BigDecimal",
    public double price;//":"BigDecimal",
    public int orderType;//":"Integer",
    public int isService;//":"Integer",
    public int applyStatus;//":"Integer",
    public String applyText;//":"String",
    public String styleCode;//":"String",
    public String skuCode;//":"String",
    public String coverImage;//":"String",
    /**
     * Java serialization of this bean includes goodsOrganization, so organization must be
     * Serializable too.
     */
    public organization goodsOrganization;//":"Object",
    public long userId;//":"Long",
}

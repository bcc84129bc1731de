package com.renmeza.zimmur.bean.params;

import java.io.Serializable;

/**
 * Multi-value ids and codes travel as single delimited strings; see the field notes.
 */
public class GenerateOrderParams implements Serializable {
    public int isInvoice; //是否开发票 0-否 1-是
    public String invoiceName; //发票信息
    public String remark; //买家留言
    public String goodsIds; //商品ID，多个商品以“”.””分割
    public String cartIds; //要成为订单的购物车的Id，多个id以“,”分割。拼团订单不需要传
    public String couponCode; //优惠券码,多个优惠券以“,”分割
    public String couponId; //拼团订单需要传此字段
    public String payMethod; //支付方式 1：支付宝；2：微信
    /**
     * Primitive long, so an unset address is 0 rather than null.
     */
    public long addressId; //地址的id
    public double expressFee; //快递费
    public String expressCode; //标准快递或加急快递代码
    public int point; //使用积分
}

package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class Coupon implements Serializable{

    public String couponId;//":"Long",
    public String couponName;//":"String",
    public int couponValue;//":"Integer",
    public int couponDiscount;//":"int",
    public int couponMininum;//"是否免邮 折扣 现金券 元
    /**
     * useByGoods, useByPercent and type are Strings despite the int notes, so compare them as
     * text.
     */
    public String useByGoods;//":int",
    public String useByPercent;//":int",
    public String type;//":"Integer",
    public String timeArea;//":"String",
    public String tips;
}

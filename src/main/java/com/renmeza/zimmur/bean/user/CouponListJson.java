/*
 * Response that adds a plain, unpaged list of Coupon entries as its data.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class CouponListJson extends BaseJson {

    public List<Coupon> data;

}

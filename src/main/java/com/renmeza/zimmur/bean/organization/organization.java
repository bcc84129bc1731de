/*
 * Serializable record of one organization entry: prices, day counts, minimum, times, ids, nickname
 * and an isFinish flag.
 */
package com.renmeza.zimmur.bean.organization;

import java.io.Serializable;

public class organization implements Serializable {
    public double standardPrice;
    public int day;
    public int minimum;
    public String title;
    public String coverImage;
    public int orderNum;
    public int waitSendDay;
    /**
     * The id and time fields use boxed Long, so they stay null when unset, while the primitive int
     * and double fields default to zero.
     */
    public Long organizationId;
    public Long startTime;
    public Long endTime;
    public Long remainTime;
    public double price;
    public Long userId;
    public Long goodsId;
    public String nickName;
    public Long sendTime;
    public int isFinish;
}

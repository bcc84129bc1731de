/*
 * Serializable detail record of one service request linked to an order. It holds the user's and
 * the shop's shipping company, number and date, the requested and real amounts, title and content
 * text, and the attached Image entries. Apart from the int applyStatus and the imageList, every
 * field is a String, so ids, dates and amounts must be parsed before use.
 */
package com.renmeza.zimmur.bean.user;

import java.io.Serializable;
import java.util.List;

public class ServiceDetail implements Serializable{
    public String serviceId;
    public String orderId;
    public String isService;
    public int applyStatus;
    public String applyText;
    public String userId;
    public String createDate;
    public String isFinish;
    public String appyDate;
    public String opUser;
    public String shipCompany;
    public String shipNo;
    public String shopShipCompany;
    public String shopShipNo;
    public String shopShipDate;
    public String shipDate;
    public String serviceJe;
    public String realServiceJe;
    public String serviceContent;
    public String serviceTitle;
    public String content;
    public List<Image> imageList;


}

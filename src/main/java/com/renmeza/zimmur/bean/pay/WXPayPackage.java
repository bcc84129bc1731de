package com.renmeza.zimmur.bean.pay;

import java.io.Serializable;

/**
 * The server-signed WeChat pay request, copied field by field into the SDK's PayReq.
 */
public class WXPayPackage implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}

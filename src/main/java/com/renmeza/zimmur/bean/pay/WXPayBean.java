/*
 * Holds a WXPayPackage alongside the order fields orderJe, payMethod, orderId and orderString.
 */
package com.renmeza.zimmur.bean.pay;

import java.io.Serializable;

public class WXPayBean implements Serializable {
    public WXPayPackage wxPayPackage;
    public double orderJe;
    public String payMethod;
    public String orderId;
    public String orderString;
}

/*
 * Holds oderStatus and oderStatusText with payMethod, transactionId and a long orderId.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class DingdanStatusBean implements Serializable {

    public String transactionId;
    public String oderStatus;
    public String payMethod;
    public String oderStatusText;
    public long orderId;
}

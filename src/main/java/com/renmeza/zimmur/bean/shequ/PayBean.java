/*
 * Holds orderId, a double orderJe and payMethod for one order.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class PayBean implements Serializable {
    public String orderId;
    public double orderJe;
    public String payMethod;
}

/*
 * One delivery option: expressCode and expressName with double topPrice and continuePrice amounts
 * and a default flag.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class KuaidiBean implements Serializable {
    public String expressCode;
    public String expressName;
    public double topPrice;
    public double continuePrice;
    public int isDefault; //是否默认配送方式 0为否；1为是
}

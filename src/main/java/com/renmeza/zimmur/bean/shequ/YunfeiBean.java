/*
 * Holds one double fee value, carried by YunfeiJson as data.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class YunfeiBean implements Serializable {

    public double fee;
}

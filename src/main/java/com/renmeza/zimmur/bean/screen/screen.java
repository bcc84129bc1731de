/*
 * One selectable option with keyId and name; isSelect starts at 0.
 */
package com.renmeza.zimmur.bean.screen;

import java.io.Serializable;

public class screen implements Serializable {
    public String keyId;
    public String name;
    public int isSelect = 0;
}

/*
 * Carries only a cart item count.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class Shopdata implements Serializable {
    public int cartItemNum;
}

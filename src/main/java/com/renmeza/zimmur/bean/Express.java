/*
 * Holds only a delivery fee, as an int.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class Express implements Serializable {
    public int fee;
}

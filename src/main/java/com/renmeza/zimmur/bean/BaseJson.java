/*
 * Common reply envelope with a code and a message, which the typed replies inherit.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class BaseJson implements Serializable {
    public String code;
    public String msg;
}

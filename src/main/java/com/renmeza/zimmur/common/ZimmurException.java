/*
 * Checked exception that carries only a message string.
 */
package com.renmeza.zimmur.common;

@SuppressWarnings("serial")
public class ZimmurException extends Exception {

    public ZimmurException(String s) {
        super(s);
    }

}

/*
 * MessageBean subtype that adds one int field, noneReadnum.
 */
package com.renmeza.zimmur.bean.user;

public class SystemMessageBean extends MessageBean {

    public int noneReadnum;
}

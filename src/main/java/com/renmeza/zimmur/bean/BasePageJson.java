/*
 * Generic reply whose data is one page of T items.
 */
package com.renmeza.zimmur.bean;

public class BasePageJson<T> extends BaseJson {
    public PageJson<T> data;
}

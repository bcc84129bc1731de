/*
 * Generic reply whose data is a plain list of T.
 */
package com.renmeza.zimmur.bean;

import java.util.List;

public class BaseListJson<T> extends BaseJson {
    public List<T> data;
}

/*
 * Reply wrapping one ServiceConfig object in its data field.
 */
package com.renmeza.zimmur.bean;

public class ServiceConfigJson extends BaseJson {
    public ServiceConfig data;
}

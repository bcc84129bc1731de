/*
 * Reply wrapping a single Express fee object in data.
 */
package com.renmeza.zimmur.bean;

public class ExpressJson extends BaseJson {
    public Express data;
}

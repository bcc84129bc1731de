/*
 * Reply wrapping one MyToken object in data.
 */
package com.renmeza.zimmur.bean;

public class TokenJson extends BaseJson {
    public MyToken data;
}

/*
 * Reply wrapping one VersionBean in data.
 */
package com.renmeza.zimmur.bean;

public class VersionJson extends BaseJson {
    public VersionBean data;
}

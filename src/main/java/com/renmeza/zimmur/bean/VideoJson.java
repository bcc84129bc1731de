/*
 * Reply wrapping one Video object in data.
 */
package com.renmeza.zimmur.bean;

public class VideoJson extends BaseJson {
    public Video data;
}

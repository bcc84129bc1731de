/*
 * Holds only a video file URL.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class Video implements Serializable {
    public String fileUrl;
}

/*
 * Serializable ad record with image, title, content, target URL and data id, plus the int
 * imageType and time fields.
 */
package com.renmeza.zimmur.bean.welcome;

import java.io.Serializable;

public class BeginAd implements Serializable{

    public String adId;
    public String adType;
    public String image;
    public int imageType;
    public String title;
    public String content;
    public String url;
    public String dataId;
    public int time;
}

/*
 * One feed post summary with its author, text, show type, cover, image count, category and check
 * status; ids and dates are kept as strings.
 */
package com.renmeza.zimmur.bean.index;

import java.io.Serializable;

public class Dynamic implements Serializable {
    public String userId;
    public String nickname;
    public String headIcon;
    public String dynamicId;
    public String createDate;
    public String content;
    public String showType;
    public String coverImage;
    public int imageNum;
    public String categoryCode;
    public int checkStatus;
}

/*
 * Serializable message record with ids, type, title, creation date, read flag, URL and module id;
 * messageId is an int here.
 */
package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class JpMessage implements Serializable{
    public long dataId;
    public String categoryCode;
    public String msgType;
    public int messageId;
    public String msgTitle;
    public String createDate;
    public int isRead;
    public String url;
    public String moduleId;
}

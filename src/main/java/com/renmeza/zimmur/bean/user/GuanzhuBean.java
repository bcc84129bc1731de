/*
 * Serializable profile summary of one user, with contact fields, a signature, counts of topics,
 * goods and followers, an isConcern flag and a category code and name.
 */
package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class GuanzhuBean implements Serializable{

    public String tags;
    public String userIcon;
    public String occupation;
    public int topicNum;
    public String mobileNo;
    public String signature;
    public String nickName;
    public String qq;
    public int followNum;
    public int isConcern;
    public int goodsNum;
    public long userId;
    public String categoryName;
    public String categoryCode;

}

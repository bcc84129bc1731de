/*
 * A comment record close to CommentBean but plain Serializable, adding userCategoryName; here
 * pressNum and ispraise are long, where CommentBean uses int.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class ShequCommentBean implements Serializable {

    public String userIcon;
    public String userName;
    public String createUserName;
    public long userId;
    public long topicId;
    public long pressNum;
    public long ispraise;
    public int isReward;
    public long commentId;
    public String createCategoryName;
    public String createCode;
    public int createDate;
    public long createUserId;
    public String userCode;
    public String userCategoryName;
    public String content;
}

/*
 * Plain holder of a comment's author, the user being replied to and the original message.
 */
package com.renmeza.zimmur.bean;

public class TempPinglunBean {

    /**
     * These defaults are always overwritten, because the only constructor assigns every field.
     */
    public int userId = 0;
    public String userName = "";
    public String replyUserName = "";
    public int replyUserId = 0;
    public String originMsg = "";

    public TempPinglunBean(int userId, String userName, String replyUserName, int replyUserId, String originMsg){
        this.userId = userId;
        this.userName = userName;
        this.replyUserName = replyUserName;
        this.replyUserId = replyUserId;
        this.originMsg = originMsg;

    }
}

/*
 * Holds one user's profile, counters, linked social account nicknames and open ids, and category.
 * ZUser keeps the current user in a static field, and Gson maps it to and from the stored JSON
 * text by field name, so renaming a field stops that value from being read back from stored or
 * received data.
 */
package com.renmeza.zimmur.bean;

import com.renmeza.zimmur.bean.login.AccountInfo;
import com.renmeza.zimmur.bean.login.UserCategory;

import java.io.Serializable;

/**
 * 用户详情实体
 */
public class UserBean implements Serializable {

    public long userId;
    public String inviteCode;
    public String authCode;
    public String publicKey;
    public String userName;
    public String nickName;
    public String mobileNo;
    public String userIcon;
    public String signature;
    public int gender;
    public int isConcern;
    public  int goodsNum;
    public int messageNum;
    public int topicNum;
    public int favNum;
    public int cartItemNum;
    public int followNum;
    public String birthday;
    public String email;
    public String qq;
    public String qqNickname;
    public String qqOpenId;

    public String wxNickname;
    public String wxOpenId;

    public String wbNickname;
    public String wbOpenId;

    public String os;
    public String occupation ;
    public String tags ;
    public String background;
    public String categoryCode;
    public AccountInfo accountInfo;
    public int saleNum;
    public String categoryName;
    /**
     * The nested userCategory sits beside the flat categoryCode and categoryName fields; Gson
     * fills each from its own JSON key.
     */
    public UserCategory userCategory;

}

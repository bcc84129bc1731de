/*
 * Holds one designer profile with fan and follow counts; nickname and nickName, and headIcon and
 * userIcon, are distinct fields.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

public class Designer implements Serializable{
    public String headIcon;
    public String nickname;
    public int fansNum;
    public int followNum;
    public int isAttention; //是否关注，0为未关注 1为已关注 2为相互关注
    public int isConcern;
    public String categoryCode;
    public String nickName;
    public String userIcon;
    public String prefix;
    /**
     * userId is a String here, unlike the long ids in other beans.
     */
    public String userId;
    public String signature;
}

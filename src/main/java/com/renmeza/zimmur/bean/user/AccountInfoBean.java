package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class AccountInfoBean implements Serializable{


    public long recId;//	long	主键	FALSE
    public long userId;//	long	用户id	FALSE
    /**
     * A point of -20.0 is an expense of 20, so summing the values directly gives the balance.
     */
    public double point;//	Double	积分值 正为收入 负为支出	FALSE
    public String event;//	String	事件码 0 注册 1(未定) 2(未定) 3(未定) 4 确认收货 5(未定) 6(未定)注销	FALSE
    public String remark;//	String	注解	FALSE
    public int eventDate;//	Integer	事件时间/注册/升级/确认收货/逻辑删除	FALSE
    public String createTime;//	String	创建时间	FALSE


}

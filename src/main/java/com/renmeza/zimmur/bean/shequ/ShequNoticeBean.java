package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;

/**
 * Dates are ints; type and status codes are noted on each field.
 */
public class ShequNoticeBean implements Serializable {

    public long noticeId; //咨询id
    public int type; //1:会员咨询 2:限制咨询 3:热门咨询
    public int status; //0:下线 1:上线
    public String content; //内容
    public int createDate; //创建日期
    public int updateDate; //修改日期
    public String title; //标题

}

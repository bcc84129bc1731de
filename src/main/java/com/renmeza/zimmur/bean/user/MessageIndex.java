/*
 * Summary for one message group with an int number, a date and content text; userId and updateDate
 * are boxed Longs, so they may be null.
 */
package com.renmeza.zimmur.bean.user;

import java.io.Serializable;

public class MessageIndex implements Serializable{

    public Long userId;
    public int number;
    public String msgDate;
    public String content;
    public Long updateDate;
}

/*
 * Response that carries its own paging fields and a MessageBean itemList instead of using
 * BasePageJson.
 */
package com.renmeza.zimmur.bean.user;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class MessageListJson extends BaseJson{

    public int currentPage;
    public int pageSize;
    public int totalPage;
    public List<MessageBean> itemList;
}

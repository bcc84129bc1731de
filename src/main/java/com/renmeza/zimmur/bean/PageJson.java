/*
 * One page of T items together with the paging counters (page number and size, totals, previous
 * and next page) and a user record.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;
import java.util.List;

public class PageJson<T> implements Serializable {
    public int pageNo;
    public int pageSize;
    public int totalRecord;
    public int totalPage;
    public int prevPage;
    public int nextPage;
    public List<T> itemList;
    public UserBean userInfo;
}

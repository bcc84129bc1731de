/*
 * One page of CommentBean items with page number, page size and totals; it also extends BaseJson
 * itself.
 */
package com.renmeza.zimmur.bean.shequ;

import com.renmeza.zimmur.bean.BaseJson;

import java.util.List;

public class CommentListBean extends BaseJson {
    public List<CommentBean> itemList;
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalRecord;
}

/*
 * One page of ShequTopicBean items with current, previous and next page numbers, page size and
 * totals.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;
import java.util.List;

public class SheQuIndexData implements Serializable {
    public List<ShequTopicBean> itemList;
    public int nextPage;
    public int pageNo;
    public int pageSize;
    public int prevPage;
    public int totalPage;
    public int totalRecord;
}

/*
 * One page of YijiangItem entries, with total record and page counts, the page size, the current
 * page number and the previous and next page numbers.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;
import java.util.List;

public class YijiangIndexData implements Serializable{

    public int totalRecord;
    public int totalPage;
    public int pageSize;
    public int pageNo;
    public int prevPage;
    public int nextPage;
    public List<YijiangItem> itemList;
}

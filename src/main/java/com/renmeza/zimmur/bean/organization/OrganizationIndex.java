/*
 * One page of organization items plus paging numbers: current, previous and next page, page size
 * and both totals.
 */
package com.renmeza.zimmur.bean.organization;

import java.io.Serializable;
import java.util.List;

public class OrganizationIndex implements Serializable {
    public List<organization> itemList;
    public int nextPage;
    public int pageNo;
    public int pageSize;
    public int prevPage;
    public int totalPage;
    public int totalRecord;
}

/*
 * Stand-in for the base library's page of a list query, which is not available here.
 */
package com.melvavio.base.common.beans;

import java.util.List;

/**
 * 列表查询的一页：页码、每页条数、符合条件的总条数及本页数据
 */
public class Page {
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private List<?> rows;

    public Page(int pageNo, int pageSize, int totalCount, List<?> rows) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.rows = rows;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<?> getRows() {
        return rows;
    }
}

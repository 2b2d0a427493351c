/*
 * Serializable holder for one page of rows and the overall count; the getter returns the same
 * array the setter stored.
 */
package com.belviren.commonlib.base;

import java.io.Serializable;

public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private T[] rows;
    private long total;

    /**
     * 列表数据
     */
    public T[] getRows() {
        return this.rows;
    }

    public void setRows(T[] rows) {
        this.rows = rows;
    }

    /**
     * 总记录数
     */
    public long getTotal() {
        return this.total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}

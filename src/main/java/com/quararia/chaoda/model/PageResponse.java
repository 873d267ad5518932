/*
 * Generic paged envelope; each caller picks the item type T.
 */
package com.quararia.chaoda.model;

import java.util.List;

import lombok.Data;

/**
 * Paged response envelope: one page of items with its number and the total count.
 */
@Data
public class PageResponse<T> {
    private int code;
    private String msg;
    private List<T> data;
    private long pageNum;
    private long total;

    /**
     * Success is code 0, 200 or 10000 only; any other code, e.g. 500, gives false whatever data
     * holds.
     */
    public boolean isSuccess() {
        return code == 0 || code == 200 || code == 10000;
    }
}

/*
 * Lombok supplies the getters, setters and toString. The numbers default to 0 and list stays null
 * until it is set.
 */
package com.xh.baselibrary.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One page of a paged list as the server sends it: the page number (from 1), the page size, the
 * total count over all pages and this page's rows.
 */
@Getter
@Setter
@ToString
public class Page<T> {
    private long pageNum;
    private long pageSize;
    private long total;
    private List<T> list;
}

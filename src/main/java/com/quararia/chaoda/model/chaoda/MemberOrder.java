/*
 * All fields are strings, so any counting or date math on used, limitnum, starttime or limitdays
 * must parse them first.
 */
package com.quararia.chaoda.model.chaoda;

import lombok.Data;

/**
 * A member coupon: used of limitnum uses ("不限" = unlimited), valid limitdays from starttime (seconds).
 */
@Data
public class MemberOrder {
    private String title;
    private String storename;
    private String used;
    private String limitnum;
    private String starttime;
    private String limitdays;
}

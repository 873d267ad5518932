/*
 * Data holder for a pushed tip; Lombok generates its accessors, and the primitive read flag gets
 * an isRead getter.
 */
package com.quararia.chaoda.model.push;

import lombok.Data;

@Data
public class CarTip {

    private String author;
    private String coverPic;
    private String createDate;
    private Integer id;
    /**
     * pv and virtualPv are primitive ints, so they default to 0 instead of null.
     */
    private int pv;
    private int virtualPv;
    private Long shopId;
    private Integer status;
    private String subTitle;
    private String title;
    private boolean read;
}

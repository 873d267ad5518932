/*
 * Describes one member feature entry as a Lombok @Data bean whose JSON keys, if read by a mapper,
 * follow the field names.
 */
package com.quararia.chaoda.model;

import lombok.Data;

@Data
public class MemberFunction {

    private Integer app;

    private String code;

    private String createTime;

    private Integer devType;

    private Integer distribute;

    private Boolean enable;

    private String funPageName;

    private Integer funPageSort;

    private Integer id;

    private String img;

    private String indexImg;

    private Integer indexSort;

    private String name;

    private String updateTime;

    private Integer updater;

    private String url;

    private Integer useType;

    /**
     * Primitive, so it reads false when unset while the wrapper fields read null. Lombok names its
     * getter isCanLook, unlike getEnable for the Boolean field.
     */
    private boolean canLook;

    private String appletResult;

    private String appletUserName;

    private String indexDisableImg;

    private String appletPath;
}

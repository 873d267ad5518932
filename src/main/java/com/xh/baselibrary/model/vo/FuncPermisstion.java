/*
 * Lombok supplies the accessors. has defaults to false, and code defaults to 0, which is neither
 * listed function code.
 */
package com.xh.baselibrary.model.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One function permission of a car share: the function code (1 location, 2 sign) and whether it is
 * granted.
 */
@Getter
@Setter
@ToString
public class FuncPermisstion {
    private int code;
    private boolean has;
}

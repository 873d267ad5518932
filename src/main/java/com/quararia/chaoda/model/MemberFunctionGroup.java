/*
 * Names one group and holds the list of MemberFunction entries under it.
 */
package com.quararia.chaoda.model;

import java.util.List;

import lombok.Data;

/**
 * Member functions grouped under one name.
 */
@Data
public class MemberFunctionGroup {
    private String name;
    private List<MemberFunction> memberFunctions;
}

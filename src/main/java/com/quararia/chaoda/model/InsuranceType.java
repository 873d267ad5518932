/*
 * Two strings: the policy kind's name and its logo address.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * The kind of an insurance policy, with its insurer's logo.
 */
@Data
public class InsuranceType {
    private String typeName;
    private String logo;
}

/*
 * Version strings, download address, change log and a boxed mustUpgrade flag that may be null.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * The newest app version: code is the version number.
 */
@Data
public class Update {
    private String code;
    private String name;
    private String downloadUrl;
    private String updateLog;
    private Boolean mustUpgrade;
}

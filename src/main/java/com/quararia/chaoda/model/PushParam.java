/*
 * A single map of string extras carried by the push.
 */
package com.quararia.chaoda.model;

import java.util.Map;

import lombok.Data;

/**
 * Parameters of a vendor push that opens the app.
 */
@Data
public class PushParam {
    private Map<String, String> extra;
}

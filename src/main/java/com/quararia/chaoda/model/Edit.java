/*
 * Pairs a field's title resource id, kept as a string, with its value; since a constructor is
 * written here, Lombok adds no other and this is the only way to build one.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A profile field edited on the edit screen: title holds the field's string resource id.
 */
@Data
public class Edit {
    private String title;
    private String value;

    public Edit(String title, String value) {
        this.title = title;
        this.value = value;
    }
}

package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A dictionary entry of a type (e.g. rescue types, chat tags); pronunciation holds its code.
 */
@Data
public class Dictionary {
    private String name;
    private String pronunciation;
}

/*
 * Plain data holder of three strings; Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A dictionary entry of a type (e.g. rescue types, chat tags): a chat tag's code is code, a rescue
 * type's is pronunciation.
 */
@Data
public class Dictionary {
    private String name;
    private String code;
    private String pronunciation;
}

/*
 * Pairs a type key with a payload; Lombok's @Data supplies getters, setters, equals, hashCode and
 * toString.
 */
package com.xh.baselibrary.model;

import lombok.Data;

@Data
public class EventMessage<T> {
    T data;

    String type;

    public EventMessage(String type, T data) {
        this.data = data;
        this.type = type;
    }

    public static <T> EventMessage<T> getInstance(String type, T data) {
        return new EventMessage<>(type, data);
    }
}

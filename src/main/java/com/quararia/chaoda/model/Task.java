/*
 * Name, description, points (coin), a resource id, and a completion count with its cap.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A task that earns points; limited tasks count current of max completions.
 */
@Data
public class Task {
    private String name;
    private String desc;
    private int coin;
    private int resId;
    private boolean limitOfTimes;
    private int current;
    private int max;
}

/*
 * Lombok data holder; compared with the stored TbBreakRule it carries degree and recordTime and no
 * ids.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A traffic violation as the server reports it.
 */
@Data
public class BreakRule {
    private String address;
    private int degree;
    private int money;
    private String reason;
    private String recordTime;
}

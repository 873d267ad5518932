/*
 * Two plain strings; nothing here parses or checks the HH:mm format.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * One daily lottery round: begin and draw time as HH:mm.
 */
@Data
public class OnlineLotteryTime {
    private String beginTime;
    private String openTime;
}

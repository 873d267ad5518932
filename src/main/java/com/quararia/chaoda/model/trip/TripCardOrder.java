/*
 * Order id, int status, total fee and times as strings, and the cards bought; hasPay starts false
 * until set.
 */
package com.quararia.chaoda.model.trip;

import java.util.List;

import lombok.Data;

/**
 * An order of travel cards; hasPay is set locally once the payment was started.
 */
@Data
public class TripCardOrder {
    private long id;
    private int status;
    private String totalFee;
    private String createTime;
    private String payTime;
    private List<TripCard> tripCardDtoList;
    private boolean hasPay;
}

/*
 * Spot name, appointment time string and an int status for one booking.
 */
package com.quararia.chaoda.model.trip;

import lombok.Data;

/**
 * A booked visit to a scenic spot.
 */
@Data
public class TripTicket {
    private long id;
    private String spotName;
    private String appointTime;
    private int status;
}

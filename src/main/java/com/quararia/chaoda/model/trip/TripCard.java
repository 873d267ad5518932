/*
 * Card number, type, background, holder's name and id card, service end time, int status, canUse
 * flag and its message; nothing here ties status to canUse.
 */
package com.quararia.chaoda.model.trip;

import lombok.Data;

/**
 * A travel card the user holds; status 2 is expired, canUse false gives cannotUseMsg.
 */
@Data
public class TripCard {
    private long id;
    private String cardNo;
    private String typeName;
    private String background;
    private String name;
    private String idcard;
    private String serviceEndTime;
    private int status;
    private boolean canUse;
    private String cannotUseMsg;
}

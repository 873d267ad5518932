/*
 * Holds one repair order's number, type, cost, staff and its reception and hand-back times, all as
 * strings.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A repair order of the car.
 */
@Data
public class FixRecord {
    private String workOrderNo;
    private String maintenanceType;
    private String totalCost;
    private String maintenancePerson;
    private String receptionPerson;
    private String receptionTime;
    private String giveCarTime;
}

/*
 * Carries one rescue order: its ticket and state, the car (carId, vehRegNo, vehVin), the contact
 * with an SMS code, the chosen rescue type by code and name, and the place as bd-prefixed address,
 * province, city and coordinate strings. Type and status are boxed, so they may be null.
 */
package com.quararia.chaoda.model.chaoda;

import lombok.Data;

/**
 * A rescue order: crmTicketType 1 is road rescue, crmTicketStatus its state (see Constant.crmTicketStatus).
 */
@Data
public class RescueOrder {
    private String ticketId;
    private Integer crmTicketType;
    private Integer crmTicketStatus;
    private String createTime;
    private Long carId;
    private String vehRegNo;
    private String vehVin;
    private String contactorName;
    private String contactorPhone;
    private String smsCode;
    private String salvationTypeCode;
    private String salvationTypeName;
    private String bdAddress;
    private String bdProvinceName;
    private String bdCityName;
    private String bdLatitude;
    private String bdLongitude;
}

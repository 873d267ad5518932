/*
 * Data holder for one apply record with Lombok-generated accessors; its times stay unparsed
 * strings and its ids nullable Integers.
 */
package com.quararia.chaoda.model.movecar;

import lombok.Data;

@Data
public class MoveCarCodeApplyRecord {

    private String bindTime;
    private Integer carId;
    private String createTime;
    private Integer customerId;
    private Integer id;
    private Integer moveCarId;
    private String name;
    private String phone;
    private String carNum;

}

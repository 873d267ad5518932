/*
 * Holds one vehicle record as plain data. Lombok generates a getter and a setter for every field,
 * plus equals, hashCode and toString built from all fields. Two cars are therefore equal only when
 * every field matches, including the nested shop, the permission list and the model object.
 */
package com.xh.baselibrary.model.vo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class Car {
    /**
     * 车辆id
     **/
    private Long id;
    /**
     * 车牌号
     **/
    private String carNum;
    /**
     * 品牌
     **/
    private String carBrand;
    /**
     * 车系
     **/
    private String carType;
    /**
     * 年费
     **/
    private String annualFee;
    /**
     * 颜色
     **/
    private String carColor;
    /**
     * 车架号
     **/
    private String carFrame;
    /**
     * 发动机
     **/
    private String carEngine;
    /**
     * 设备编号
     **/
    private String equipNum;
    /**
     * 客户ID
     **/
    private String customerId;
    /**
     * 品牌ID
     **/
    private Integer brandId;

    /**
     * Nested shop object, whose own generated equals, hashCode and toString are folded into this
     * class's.
     */
    private CarShop fourSShopVo;
    /**
     * 车辆驾驶证签发日期
     **/
    private String driveLicenseDate;
    /**
     * 车辆所属的经销商
     **/
    private Long distributor;
    /**
     * 是否已经绑定车险
     */
    private Boolean isInsure;
    /**
     * 车险描述
     */
    private String insureDesc;
    /**
     * 车险激活码
     */
    private String activationCode;

    /**
     * The wrapper types below stay null until they are set, unlike primitive fields, which default
     * to zero.
     */
    private Integer defaultProductId;
    private String icon;
    private List<FuncPermisstion> permissionList;
    private NewCarModel configCarEn;

    private Integer seriesId;
    private String typeCode;
    private Integer fsSId;
}

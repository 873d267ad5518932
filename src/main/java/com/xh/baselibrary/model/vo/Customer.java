/*
 * Holds one customer's profile, contact people, image references and point counts as a plain data
 * object. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so there
 * is no hand-written logic.
 */
package com.xh.baselibrary.model.vo;

import lombok.Data;

/**
 * 客户
 */
@Data
public class Customer {

    private Long id;
    private String name;
    private String status;
    private Integer sex;
    private Integer age;
    private String headImgUrl;
    private String idenCard;
    private String phone;
    private String wechat;
    private String profession;
    private String address;
    private String firstContact;
    private String firstContactPhone;
    private String secondContact;
    private String secondContactPhone;
    private String thirdContact;
    private String thirdConcatPhone;
    private String remark;
    private String defaultCall;
    private String email;
    private Long defaultCar;
    private String birthday;
    private String signPicture;
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;
    private String nickName;
    /**
     * These two are primitive ints, so they read as 0 rather than null when never set, unlike the
     * boxed Long and Integer fields above.
     */
    private int totalIntegral;
    private int integral;
}

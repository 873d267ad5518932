/*
 * Plain data holder for one coupon record; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString from every field below.
 */
package com.quararia.chaoda.model.coupon;

import com.xh.baselibrary.model.vo.CarShop;

import java.util.List;

import lombok.Data;

@Data
public class Coupon {

    private String checkCode;
    private String couponName;
    private String couponNo;
    private int couponStatus;
    private int couponTemplateId;
    private int couponUsage;
    private String createTime;
    private String expireTime;
    private Long id;
    /**
     * Price and all times are held as strings, so no number or date parsing happens in this class.
     */
    private String price;
    private String qrCodeContent;
    private String shopName;
    private int type;
    private String usageDesc;
    private int index;
    private List<CarShop> shops;
    private String unclaimeExpireTime;

    private String selectedMoreName;//选中的多门店名字
}

/*
 * Holds one tbk search goods record as a plain Lombok data bean. Every field is private and is
 * reached through generated accessors, and the class has no logic of its own.
 */
package com.quararia.chaoda.model.tbk;

import java.util.List;

import lombok.Data;

@Data
public class TbkSearchGoods {
    /**
     * 团队名称
     */
    private String teamName;
    /**
     * 淘宝后台类目ID叶子类目ID
     */
    private Long tbcid;

    /**
     * 物流分百分比
     */
    private Double shipPercent;

    /**
     * 偏远地区包邮
     */
    private Double freeshipRemoteDistrict;

    /**
     * 运费险
     */
    private Double yunfeixian;

    /**
     * 宝贝链接
     */
    private String itemLink;

    /**
     * 金牌卖家
     */
    private Integer goldSellers;

    /**
     * 券链接
     */
    private String couponLink;
    /**
     * 海淘商品
     */
    private Double haitao;
    /**
     * 商家-ID
     */
    private String sellerId;

    /**
     * 折扣
     */
    private Double discounts;

    /**
     * 券开始时间
     */
    private String couponStartTime;
    /**
     * 服务分
     */
    private Double serviceScore;

    /**
     * 商品主图
     */
    private String mainPic;

    /**
     * 天猫超市商品
     */
    private Integer tchaoshi;
    private Long id;
    private Long brand;
    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 券面额与使用门槛
     */
    private String couponConditions;

    /**
     * 描述分
     */
    private Double dsrScore;

    /**
     * 当日销量
     */
    private Integer dailySales;

    /**
     * 店铺等级
     */
    private Integer shopLevel;
    /**
     * Counts use Integer rather than int, so a value that was never set stays null instead of 0.
     * Callers must check for null before unboxing.
     */
    private Integer couponTotalNum;
    private Double descScore;
    /**
     * Start, end and creation times are kept as raw strings with no parsing. Any format check,
     * comparison or ordering is left to callers.
     */
    private String activityEndTime;
    private Double shipScore;
    private Long brandId;
    private Integer couponReceiveNum;
    /**
     * 店铺类型
     */
    private Integer shopType;

    private String desc;
    private Integer cid;
    /**
     * Prices and rates are Double, so they carry binary rounding. Money sums built from them can
     * show small errors.
     */
    private Double commissionRate;
    private Double originalPrice;
    /**
     * 实际价格（元）
     */
    private Double actualPrice;
    private String goodsId;

    /**
     * 全网营销链接
     */
    private Integer quanMLink;

    private String shopName;

    private String activityStartTime;
    private String title;
    private String dtitle;
    private Integer monthSales;
    private Integer hzQuanOver;
    /**
     * 营销主图
     */
    private String marketingMainPic;

    private Double servicePercent;

    private Double commissionType;
    private String couponEndTime;
    /**
     * 最近2小时内的销量
     */
    private Integer twoHoursSales;

    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 描述分百分比
     */
    private Double dsrPercent;
    /**
     * 预估金额
     */
    private Double estimateAmount;
    /**
     * 券面额
     */
    private Double couponPrice;

    /**
     * 活动类型
     */
    private Integer activityType;

    private Long hotPush;

    /**
     * The generated setter stores this list by reference and the getter returns it unchanged, so
     * outside changes to it show here. It is null until set.
     */
    private List<Long> subcid;
}

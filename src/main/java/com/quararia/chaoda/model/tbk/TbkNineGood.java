/*
 * Holds one goods record as a mutable bean: coupon, price, commission, sales, shop-rating and
 * brand data. Lombok @Data supplies all of its behaviour, and no other logic runs here. Coupon,
 * activity and creation times are kept as plain strings, so nothing is parsed or ordered in this
 * class.
 */
package com.quararia.chaoda.model.tbk;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates a getter and setter for each field, a no-argument constructor because no field
 * is final, and equals, hashCode and toString over all fields. Two instances are therefore equal
 * only when every field matches.
 */
@Data
public class TbkNineGood
{
    /**
     * Every field is a String, a boxed number or a list, so any value left unset reads as null
     * rather than zero, and callers must check for null before unboxing.
     */
    private String  teamName;
    /**
     * 第一行业
     */
    private Long    tbcid;
    /**
     * shipPercent, servicePercent and dsrPercent are kept as Doubles next to the matching score
     * fields, and this class never derives one from the other.
     */
    private Double  shipPercent;
    /**
     * 偏远地区包邮
     */
    private Long    freeshipRemoteDistrict;
    /**
     * 运费险
     */
    private Long    yunfeixian;
    /**
     * 商品地址
     */
    private String  itemLink;
    /**
     * 是否金牌商家 0 1
     */
    private Long    goldSellers;
    /**
     * 优惠券活动地址
     */
    private String  couponLink;
    /**
     * 海淘
     */
    private Long    haitao;
    /**
     * 卖家id
     */
    private String  sellerId;
    /**
     * 折扣
     */
    private Double  discounts;
    /**
     * 优惠券开始时间
     */
    private String  couponStartTime;
    /**
     * 服务分
     */
    private Double  serviceScore;
    /**
     * 商品主图
     */
    private String  mainPic;
    /**
     * 天猫超市
     */
    private Long    tchaoshi;
    /**
     * 应该是主键
     */
    private Long    id;
    private Long    brand;
    /**
     * 品牌名
     */
    private String  brandName;
    /**
     * 店铺dsr评分
     */
    private Double  dsrScore;
    /**
     * 日销量
     */
    private Long    dailySales;
    /**
     * 店铺等级
     */
    private Long    shopLevel;
    /**
     * 优惠券总量
     */
    private Long    couponTotalNum;
    /**
     * 店铺描述分
     */
    private Double  descScore;
    /**
     * 品牌文案
     */
    private String  brandWenan;
    /**
     * 失效时间
     */
    private String  activityEndTime;
    /**
     * 物流服务评级
     */
    private Double  shipScore;
    /**
     * 品牌ID
     */
    private Long    brandId;
    /**
     * 优惠券已领取量
     */
    private Long    couponReceiveNum;
    /**
     * 商品类型--淘宝 天猫
     */
    private Long    shopType;
    /**
     * 淘口令包含的描述文案
     */
    private String  desc;
    /**
     * 商品行业
     */
    private Long    cid;
    /**
     * 佣金比例
     */
    private Double  commissionRate;
    /**
     * 店铺原始价格
     */
    private Double  originalPrice;
    /**
     * 券后价
     */
    private Double  actualPrice;
    /**
     * 商品id
     */
    private String  goodsId;
    /**
     * Stored as a Long, unlike the String-typed itemLink and couponLink.
     */
    private Long    quanMLink;
    /**
     * 店铺名
     */
    private String  shopName;
    /**
     * 生效时间
     */
    private String  activityStartTime;
    /**
     * 视频
     */
    private String  video;
    /**
     * 商品标题
     */
    private String  title;
    /**
     * 商品短标题
     */
    private String  dtitle;
    /**
     * 月销量
     */
    private Long    monthSales;
    /**
     * 淘宝渠道领券结束时间
     */
    private Long    hzQuanOver;
    /**
     * 商品营销主图
     */
    private String  marketingMainPic;
    private Double  servicePercent;
    /**
     * 佣金类型
     */
    private Long    commissionType;
    /**
     * 优惠券结束时间
     */
    private String  couponEndTime;
    /**
     * 最近两小时销量
     */
    private Long    twoHoursSales;
    /**
     * 创建时间
     */
    private String  createTime;
    private Double  dsrPercent;
    /**
     * 预估收入
     */
    private Long    estimateAmount;
    /**
     * 优惠券金额
     */
    private Long    couponPrice;
    /**
     * 行业类目id
     */
    private Long    nineCid;
    /**
     * 活动类型
     */
    private Long    activityType;
    /**
     * The subcid list below is held by reference: the generated setter stores the caller's list
     * and the getter hands back that same object.
     */
    private Long    hotPush;
    /**
     * 子行业id集合
     */
    private List<Long>    subcid;
}

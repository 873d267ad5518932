/*
 * Holds one mall product record as plain data, with no behaviour of its own, so values are stored
 * exactly as set and nothing is checked or converted here.
 */
package com.quararia.chaoda.model.mall;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; all fields
 * are boxed or String, so each is null until set.
 */
@Data
@ToString
public class MallProduct {
    private String albumPics;

    private Long brandId;

    private String brandName;

    private Integer createShopId;

    private Integer deleteStatus;

    private String description;

    private String detailDesc;

    private String detailHtml;

    private String detailMobileHtml;

    private String detailTitle;

    private Integer extraAttrConfigId;

    private Integer feightTemplateId;

    private Integer giftGrowth;

    private Integer giftPoint;

    private Long id;

    private String keywords;

    private Integer lowStock;

    private String name;

    private Integer newStatus;

    private String note;

    /**
     * All price fields are kept as String, so callers must parse them before comparing or doing
     * arithmetic.
     */
    private String originalPrice;

    private String pic;

    private Integer previewStatus;

    private String price;

    private Integer productAttributeCategoryId;

    private Integer productCategoryId;

    private String productCategoryName;

    private Integer productDef;

    private String productSn;

    /**
     * Promotion start and end times are plain strings and are never parsed or ordered here.
     */
    private String promotionEndTime;

    private Integer promotionPerLimit;

    private String promotionPrice;

    private String promotionStartTime;

    private Integer promotionType;

    private Integer publishStatus;

    private Integer recommandStatus;

    private Integer sale;

    private String serviceIds;

    private Long shopId;

    private Integer sort;

    private Integer stock;

    private String subTitle;

    private String suggestPrice;

    private String unit;

    private Integer usePointLimit;

    private Integer verifyStatus;

    private Integer weight;

}

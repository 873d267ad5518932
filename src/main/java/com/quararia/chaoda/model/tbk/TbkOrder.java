/*
 * A mutable data holder for one order record, with no logic of its own. Lombok's @Data generates
 * getters, setters, equals and hashCode over every field. Most amounts, rates and times are held
 * as unparsed strings, and nothing here validates them.
 */
package com.quararia.chaoda.model.tbk;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class TbkOrder {

    /**
     * The generated equals and hashCode compare all fields, not just this id, so two copies of one
     * order differ if any field differs.
     */
    private Long id;
    private String tbPaidTime;
    private String tkPaidTime;
    /**
     * Declared as Object, so any value type is accepted and readers must check or cast it.
     */
    private Object payPrice;
    private String pubShareFee;
    private String tradeId;
    private Integer tkOrderRole;
    private Object tkEarningTime;
    private String adzoneId;
    private String pubShareRate;
    private Double refundTag;
    private String subsidyRate;
    private String tkTotalRate;
    private String itemCategoryName;
    private String alimamaRate;
    private String subsidyType;
    private String pubSharePreFee;
    private String alipayTotalPrice;
    private String itemTitle;
    private String siteName;
    private Integer itemNum;
    private String subsidyFee;
    private String alimamaShareFee;
    private String tradeParentId;
    private String orderType;
    private String tkCreateTime;
    private String flowSource;
    private String terminalType;
    private String clickTime;
    private Integer tkStatus;
    private String itemPrice;
    private String itemId;
    private String adzoneName;
    private String totalCommissionRate;
    private Long siteId;
    private String sellerShopTitle;
    private String incomeRate;
    private String totalCommissionFee;
    private String tkCommissionPreFeeForMediaPlatform;
    private String tkCommissionFeeForMediaPlatform;
    private String tkCommissionRateForMediaPlatform;
    private String relationId;
    private Object specialId;
    private String tkDepositTime;
    private String tbDepositTime;
    private String depositPrice;
    private String appKey;
    private Object shareRelativeRate;
    private Object shareFee;
    /**
     * A Boolean wrapper can be null when unset, and Lombok names its getter getHasTransform.
     */
    private Boolean hasTransform;
    private String itemImg;
    private String itemLink;
}

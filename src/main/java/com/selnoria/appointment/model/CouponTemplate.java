/*
 * Carries fifteen coupon-template settings as a plain mutable bean: numeric codes, a name, a
 * Double amount, point and hour counts, shop and department ids, a text field and text timestamps.
 * Every field is boxed or a String, starts null and is stored by its setter without checks. equals
 * compares all fifteen fields in declaration order, hashCode folds the same fields in the same
 * order, and toString prints them. Because ConfigCouponRelation compares, hashes and prints its
 * nested template through these methods, any change here also changes how relations behave.
 */
package com.selnoria.appointment.model;

public class CouponTemplate{

    /**     * 优惠券类型    **/
    private Integer couponCategory;

    /**     * 优惠券名称    **/
    private String couponName;

    /**     * 使用方式    **/
    private Integer couponUsage;

    /**     * 创建时间    **/
    private String createTime;

    /**     * 创建用户    **/
    private Integer createUser;

    /**     * 部门    **/
    private Long deptId;

    /**     * 是否可发放    **/
    private Integer distribute;

    /**     * 过期时间    **/
    private String expireTime;

    /**
     * Takes part in equals and hashCode like any other field, so two templates with the same id
     * but any other field different are not equal.
     */
    private Long id;

    /**     * 金额/折扣    **/
    private Double price;

    /**     * 积分兑换    **/
    private Integer redeemPoints;

    /**     * 商户Id    **/
    private Long shopId;

    /**     * 三方项目ID    **/
    private String threeShopIds;

    /**     * 优惠券类型    **/
    private Integer type;

    /**
     * Boxed, so equals treats null and 0 as different values.
     */
    private Integer unclaimeExpireHours;

    /**
     * Called on the other object by equals, so a subclass overriding it can decline equality with
     * a plain CouponTemplate.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CouponTemplate;
    }

    /**
     * Uses two equivalent shapes of the null-safe check: labelled blocks that break past return
     * false on a match, and plain if-chains that return false on a mismatch. Both accept two
     * nulls, reject null against non-null and otherwise use the field's own equals. The first
     * mismatch returns false without reading later fields.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CouponTemplate)) {
            return false;
        } else {
            CouponTemplate other = (CouponTemplate)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Integer.equals compares values, not references, so codes outside the small boxed
                // cache still match where == would fail.
                couponCategoryCheck: {
                    Integer this$couponCategory = this.getCouponCategory();
                    Integer other$couponCategory = other.getCouponCategory();
                    if (this$couponCategory == null) {
                        if (other$couponCategory == null) {
                            break couponCategoryCheck;
                        }
                    } else if (this$couponCategory.equals(other$couponCategory)) {
                        break couponCategoryCheck;
                    }

                    return false;
                }

                String this$couponName = this.getCouponName();
                String other$couponName = other.getCouponName();
                if (this$couponName == null) {
                    if (other$couponName != null) {
                        return false;
                    }
                } else if (!this$couponName.equals(other$couponName)) {
                    return false;
                }

                couponUsageCheck: {
                    Integer this$couponUsage = this.getCouponUsage();
                    Integer other$couponUsage = other.getCouponUsage();
                    if (this$couponUsage == null) {
                        if (other$couponUsage == null) {
                            break couponUsageCheck;
                        }
                    } else if (this$couponUsage.equals(other$couponUsage)) {
                        break couponUsageCheck;
                    }

                    return false;
                }

                // Timestamps are plain strings, so only identical text matches; the same moment
                // written in another format compares unequal.
                createTimeCheck: {
                    String this$createTime = this.getCreateTime();
                    String other$createTime = other.getCreateTime();
                    if (this$createTime == null) {
                        if (other$createTime == null) {
                            break createTimeCheck;
                        }
                    } else if (this$createTime.equals(other$createTime)) {
                        break createTimeCheck;
                    }

                    return false;
                }

                createUserCheck: {
                    Integer this$createUser = this.getCreateUser();
                    Integer other$createUser = other.getCreateUser();
                    if (this$createUser == null) {
                        if (other$createUser == null) {
                            break createUserCheck;
                        }
                    } else if (this$createUser.equals(other$createUser)) {
                        break createUserCheck;
                    }

                    return false;
                }

                // Both sides are Long, so Long.equals matches on value; a Long never equals an
                // Integer holding the same number.
                Long this$deptId = this.getDeptId();
                Long other$deptId = other.getDeptId();
                if (this$deptId == null) {
                    if (other$deptId != null) {
                        return false;
                    }
                } else if (!this$deptId.equals(other$deptId)) {
                    return false;
                }

                distributeCheck: {
                    Integer this$distribute = this.getDistribute();
                    Integer other$distribute = other.getDistribute();
                    if (this$distribute == null) {
                        if (other$distribute == null) {
                            break distributeCheck;
                        }
                    } else if (this$distribute.equals(other$distribute)) {
                        break distributeCheck;
                    }

                    return false;
                }

                expireTimeCheck: {
                    String this$expireTime = this.getExpireTime();
                    String other$expireTime = other.getExpireTime();
                    if (this$expireTime == null) {
                        if (other$expireTime == null) {
                            break expireTimeCheck;
                        }
                    } else if (this$expireTime.equals(other$expireTime)) {
                        break expireTimeCheck;
                    }

                    return false;
                }

                Long this$id = this.getId();
                Long other$id = other.getId();
                if (this$id == null) {
                    if (other$id != null) {
                        return false;
                    }
                } else if (!this$id.equals(other$id)) {
                    return false;
                }

                // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0
                // differ. Computed amounts must also match exactly: 0.1+0.2 gives
                // 0.30000000000000004, which does not equal a stored 0.3.
                priceCheck: {
                    Double this$price = this.getPrice();
                    Double other$price = other.getPrice();
                    if (this$price == null) {
                        if (other$price == null) {
                            break priceCheck;
                        }
                    } else if (this$price.equals(other$price)) {
                        break priceCheck;
                    }

                    return false;
                }

                redeemPointsCheck: {
                    Integer this$redeemPoints = this.getRedeemPoints();
                    Integer other$redeemPoints = other.getRedeemPoints();
                    if (this$redeemPoints == null) {
                        if (other$redeemPoints == null) {
                            break redeemPointsCheck;
                        }
                    } else if (this$redeemPoints.equals(other$redeemPoints)) {
                        break redeemPointsCheck;
                    }

                    return false;
                }

                Long this$shopId = this.getShopId();
                Long other$shopId = other.getShopId();
                if (this$shopId == null) {
                    if (other$shopId != null) {
                        return false;
                    }
                } else if (!this$shopId.equals(other$shopId)) {
                    return false;
                }

                // Compared as one whole string with String.equals; nothing splits, trims or
                // reorders it first.
                threeShopIdsCheck: {
                    String this$threeShopIds = this.getThreeShopIds();
                    String other$threeShopIds = other.getThreeShopIds();
                    if (this$threeShopIds == null) {
                        if (other$threeShopIds == null) {
                            break threeShopIdsCheck;
                        }
                    } else if (this$threeShopIds.equals(other$threeShopIds)) {
                        break threeShopIdsCheck;
                    }

                    return false;
                }

                Integer this$type = this.getType();
                Integer other$type = other.getType();
                if (this$type == null) {
                    if (other$type != null) {
                        return false;
                    }
                } else if (!this$type.equals(other$type)) {
                    return false;
                }

                // Last field checked; any new field must be added here, in hashCode and in
                // toString, or equal templates could hash differently.
                Integer this$unclaimeExpireHours = this.getUnclaimeExpireHours();
                Integer other$unclaimeExpireHours = other.getUnclaimeExpireHours();
                if (this$unclaimeExpireHours == null) {
                    if (other$unclaimeExpireHours != null) {
                        return false;
                    }
                } else if (!this$unclaimeExpireHours.equals(other$unclaimeExpireHours)) {
                    return false;
                }

                // Reached only when all fifteen fields matched.
                return true;
            }
        }
    }

    /**
     * The byte 1 widens to int on the first multiply. The method then folds the fifteen fields in
     * the same order as equals, multiplying by 59 and adding each field's hash, or 43 for null.
     * All fields null begins 102, 6061, 357642; later steps overflow and wrap in int arithmetic.
     * Changing any field after the template is a HashMap key or HashSet member, directly or
     * through a ConfigCouponRelation holding it, makes that entry unreachable.
     */
    public int hashCode() {
        byte result = 1;
        Integer $couponCategory = this.getCouponCategory();
        int result1 = result * 59 + ($couponCategory == null ? 43 : $couponCategory.hashCode());
        String $couponName = this.getCouponName();
        result1 = result1 * 59 + ($couponName == null ? 43 : $couponName.hashCode());
        Integer $couponUsage = this.getCouponUsage();
        result1 = result1 * 59 + ($couponUsage == null ? 43 : $couponUsage.hashCode());
        String $createTime = this.getCreateTime();
        result1 = result1 * 59 + ($createTime == null ? 43 : $createTime.hashCode());
        Integer $createUser = this.getCreateUser();
        result1 = result1 * 59 + ($createUser == null ? 43 : $createUser.hashCode());
        Long $deptId = this.getDeptId();
        result1 = result1 * 59 + ($deptId == null ? 43 : $deptId.hashCode());
        Integer $distribute = this.getDistribute();
        result1 = result1 * 59 + ($distribute == null ? 43 : $distribute.hashCode());
        String $expireTime = this.getExpireTime();
        result1 = result1 * 59 + ($expireTime == null ? 43 : $expireTime.hashCode());
        Long $id = this.getId();
        result1 = result1 * 59 + ($id == null ? 43 : $id.hashCode());
        // Double.hashCode uses the same bit pattern as Double.equals, so 0.0 and -0.0 hash
        // differently and NaN hashes consistently, keeping hashCode in step with equals.
        Double $price = this.getPrice();
        result1 = result1 * 59 + ($price == null ? 43 : $price.hashCode());
        Integer $redeemPoints = this.getRedeemPoints();
        result1 = result1 * 59 + ($redeemPoints == null ? 43 : $redeemPoints.hashCode());
        Long $shopId = this.getShopId();
        result1 = result1 * 59 + ($shopId == null ? 43 : $shopId.hashCode());
        String $threeShopIds = this.getThreeShopIds();
        result1 = result1 * 59 + ($threeShopIds == null ? 43 : $threeShopIds.hashCode());
        Integer $type = this.getType();
        result1 = result1 * 59 + ($type == null ? 43 : $type.hashCode());
        Integer $unclaimeExpireHours = this.getUnclaimeExpireHours();
        result1 = result1 * 59 + ($unclaimeExpireHours == null ? 43 : $unclaimeExpireHours.hashCode());
        return result1;
    }

    public void setCouponCategory(Integer couponCategory) {
        this.couponCategory = couponCategory;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponUsage(Integer couponUsage) {
        this.couponUsage = couponUsage;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(Integer createUser) {
        this.createUser = createUser;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setDistribute(Integer distribute) {
        this.distribute = distribute;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRedeemPoints(Integer redeemPoints) {
        this.redeemPoints = redeemPoints;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setThreeShopIds(String threeShopIds) {
        this.threeShopIds = threeShopIds;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnclaimeExpireHours(Integer unclaimeExpireHours) {
        this.unclaimeExpireHours = unclaimeExpireHours;
    }

    /**
     * Prints every field in declaration order, with null fields shown as null;
     * ConfigCouponRelation.toString embeds this output.
     */
    public String toString() {
        return "CouponTemplate(couponCategory=" + this.getCouponCategory() + ", couponName=" + this.getCouponName() + ", couponUsage=" + this.getCouponUsage() + ", createTime=" + this.getCreateTime() + ", createUser=" + this.getCreateUser() + ", deptId=" + this.getDeptId() + ", distribute=" + this.getDistribute() + ", expireTime=" + this.getExpireTime() + ", id=" + this.getId() + ", price=" + this.getPrice() + ", redeemPoints=" + this.getRedeemPoints() + ", shopId=" + this.getShopId() + ", threeShopIds=" + this.getThreeShopIds() + ", type=" + this.getType() + ", unclaimeExpireHours=" + this.getUnclaimeExpireHours() + ")";
    }

    public Integer getCouponCategory() {
        return this.couponCategory;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public Integer getCouponUsage() {
        return this.couponUsage;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public Integer getCreateUser() {
        return this.createUser;
    }

    public Long getDeptId() {
        return this.deptId;
    }

    public Integer getDistribute() {
        return this.distribute;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public Long getId() {
        return this.id;
    }

    public Double getPrice() {
        return this.price;
    }

    public Integer getRedeemPoints() {
        return this.redeemPoints;
    }

    public Long getShopId() {
        return this.shopId;
    }

    public String getThreeShopIds() {
        return this.threeShopIds;
    }

    public Integer getType() {
        return this.type;
    }

    public Integer getUnclaimeExpireHours() {
        return this.unclaimeExpireHours;
    }
}

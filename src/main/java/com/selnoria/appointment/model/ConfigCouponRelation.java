/*
 * Pairs an appointment config id with a coupon id, a count and a weekend flag, plus its own id and
 * an optional CouponTemplate object. It is a plain mutable bean: the setters store values as
 * given, and nothing ties couponId to the nested template's id. equals, hashCode and toString each
 * cover all six fields, so two relations are equal only if their nested templates are also equal
 * field by field.
 */
package com.selnoria.appointment.model;

public class ConfigCouponRelation {
    /**
     * Held as Long, so equals matches it only against another Long of the same value.
     */
    private Long appointConfigId;
    /**
     * Boxed, so a null count and a count of 0 are different values to equals.
     */
    private Integer count;
    private Long couponId;
    private Long id;
    /**
     * Boxed, so it has three states, true, false and unset; equals treats null as distinct from
     * false.
     */
    private Boolean weekendCoupon;
    private CouponTemplate couponTemplate;

    /**
     * Called on the other object by equals, so a subclass overriding it can decline equality with
     * a plain ConfigCouponRelation.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ConfigCouponRelation;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ConfigCouponRelation)) {
            return false;
        } else {
            ConfigCouponRelation other = (ConfigCouponRelation)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Labelled block: a match breaks out past the return false, so only a mismatch
                // reaches that return. It follows the same rule as the plain if-checks below: two
                // nulls match, null against non-null fails, otherwise the value's equals decides.
                appointConfigIdCheck: {
                    Long this$appointConfigId = this.getAppointConfigId();
                    Long other$appointConfigId = other.getAppointConfigId();
                    if (this$appointConfigId == null) {
                        if (other$appointConfigId == null) {
                            break appointConfigIdCheck;
                        }
                    } else if (this$appointConfigId.equals(other$appointConfigId)) {
                        break appointConfigIdCheck;
                    }

                    return false;
                }

                // Plain form of the same check, which returns false on a mismatch instead of
                // breaking out on a match.
                Integer this$count = this.getCount();
                Integer other$count = other.getCount();
                if (this$count == null) {
                    if (other$count != null) {
                        return false;
                    }
                } else if (!this$count.equals(other$count)) {
                    return false;
                }

                couponIdCheck: {
                    Long this$couponId = this.getCouponId();
                    Long other$couponId = other.getCouponId();
                    if (this$couponId == null) {
                        if (other$couponId == null) {
                            break couponIdCheck;
                        }
                    } else if (this$couponId.equals(other$couponId)) {
                        break couponIdCheck;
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

                weekendCouponCheck: {
                    Boolean this$weekendCoupon = this.getWeekendCoupon();
                    Boolean other$weekendCoupon = other.getWeekendCoupon();
                    if (this$weekendCoupon == null) {
                        if (other$weekendCoupon == null) {
                            break weekendCouponCheck;
                        }
                    } else if (this$weekendCoupon.equals(other$weekendCoupon)) {
                        break weekendCouponCheck;
                    }

                    return false;
                }

                // Compared through CouponTemplate.equals, which checks all fifteen template
                // fields, so a relation holding a template never equals one whose template is
                // null.
                CouponTemplate this$couponTemplate = this.getCouponTemplate();
                CouponTemplate other$couponTemplate = other.getCouponTemplate();
                if (this$couponTemplate == null) {
                    if (other$couponTemplate != null) {
                        return false;
                    }
                } else if (!this$couponTemplate.equals(other$couponTemplate)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * The byte 1 widens to int on the first multiply. The method then folds the same six fields as
     * equals: multiply by 59 and add the field's hash, or 43 for null. All fields null gives 102,
     * then 6061, then 357642, and so on. Changing any field, including one inside the nested
     * template, changes the hash.
     */
    public int hashCode() {
        byte result = 1;
        Long $appointConfigId = this.getAppointConfigId();
        int result1 = result * 59 + ($appointConfigId == null ? 43 : $appointConfigId.hashCode());
        Integer $count = this.getCount();
        result1 = result1 * 59 + ($count == null ? 43 : $count.hashCode());
        Long $couponId = this.getCouponId();
        result1 = result1 * 59 + ($couponId == null ? 43 : $couponId.hashCode());
        Long $id = this.getId();
        result1 = result1 * 59 + ($id == null ? 43 : $id.hashCode());
        Boolean $weekendCoupon = this.getWeekendCoupon();
        result1 = result1 * 59 + ($weekendCoupon == null ? 43 : $weekendCoupon.hashCode());
        CouponTemplate $couponTemplate = this.getCouponTemplate();
        result1 = result1 * 59 + ($couponTemplate == null ? 43 : $couponTemplate.hashCode());
        return result1;
    }

    public void setAppointConfigId(Long appointConfigId) {
        this.appointConfigId = appointConfigId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setCouponTemplate(CouponTemplate couponTemplate) {
        this.couponTemplate = couponTemplate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWeekendCoupon(Boolean weekendCoupon) {
        this.weekendCoupon = weekendCoupon;
    }

    /**
     * Prints the nested template through CouponTemplate.toString, so the output also spells out
     * all fifteen of its fields.
     */
    public String toString() {
        return "ConfigCouponRelation(appointConfigId=" + this.getAppointConfigId() + ", count=" + this.getCount() + ", couponId=" + this.getCouponId() + ", id=" + this.getId() + ", weekendCoupon=" + this.getWeekendCoupon() + ", couponTemplate=" + this.getCouponTemplate() + ")";
    }

    public Long getAppointConfigId() {
        return this.appointConfigId;
    }

    public Integer getCount() {
        return this.count;
    }

    public Long getCouponId() {
        return this.couponId;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getWeekendCoupon() {
        return this.weekendCoupon;
    }

    public CouponTemplate getCouponTemplate() {
        return this.couponTemplate;
    }
}

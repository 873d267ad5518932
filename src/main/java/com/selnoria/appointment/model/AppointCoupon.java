/*
 * Holds two nullable flags saying whether a weekend coupon and a workday coupon exist, with value
 * equality, hashing and a readable toString over both.
 */
package com.selnoria.appointment.model;

public class AppointCoupon {
    // 是否存在周末券
    Boolean hasWeekendCoupon;
    // 是否存在工作日券
    Boolean hasWorkdayCoupon;

    public Boolean getHasWeekendCoupon() {
        return this.hasWeekendCoupon;
    }

    public Boolean getHasWorkdayCoupon() {
        return this.hasWorkdayCoupon;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides canEqual can refuse
     * equality with a plain AppointCoupon and equals stays symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AppointCoupon;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AppointCoupon)) return false;
        final AppointCoupon other = (AppointCoupon) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$hasWeekendCoupon = this.getHasWeekendCoupon();
        final Object other$hasWeekendCoupon = other.getHasWeekendCoupon();
        // Null-safe comparison: two nulls match, but a null against a value does not, so null
        // against Boolean.FALSE counts as unequal.
        if (this$hasWeekendCoupon == null ? other$hasWeekendCoupon != null : !this$hasWeekendCoupon.equals(other$hasWeekendCoupon))
            return false;
        final Object this$hasWorkdayCoupon = this.getHasWorkdayCoupon();
        final Object other$hasWorkdayCoupon = other.getHasWorkdayCoupon();
        if (this$hasWorkdayCoupon == null ? other$hasWorkdayCoupon != null : !this$hasWorkdayCoupon.equals(other$hasWorkdayCoupon))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + hash, with 43 standing for null; both flags
        // null gives (1*59+43)*59+43 = 6061, while TRUE then FALSE gives (59+1231)*59+1237 =
        // 77347.
        final int PRIME = 59;
        int result = 1;
        final Object $hasWeekendCoupon = this.getHasWeekendCoupon();
        // The hash follows mutable fields, so changing a flag while the object is a key in a hash
        // set or map leaves it under the wrong bucket.
        result = result * PRIME + ($hasWeekendCoupon == null ? 43 : $hasWeekendCoupon.hashCode());
        final Object $hasWorkdayCoupon = this.getHasWorkdayCoupon();
        result = result * PRIME + ($hasWorkdayCoupon == null ? 43 : $hasWorkdayCoupon.hashCode());
        return result;
    }

    public void setHasWeekendCoupon(Boolean hasWeekendCoupon) {
        this.hasWeekendCoupon = hasWeekendCoupon;
    }

    public void setHasWorkdayCoupon(Boolean hasWorkdayCoupon) {
        this.hasWorkdayCoupon = hasWorkdayCoupon;
    }

    @Override
    public String toString() {
        return "AppointCoupon(hasWeekendCoupon=" + this.getHasWeekendCoupon()
                + ", hasWorkdayCoupon=" + this.getHasWorkdayCoupon() + ")";
    }
}

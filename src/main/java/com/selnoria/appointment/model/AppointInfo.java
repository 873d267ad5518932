/*
 * Carries one appointment entry's data: begin and end times as strings, total and remaining car
 * ports, a coupon status code, ids and a list of coupon relations. It has field-by-field equality,
 * hashing and toString, and getStatusDesc maps the status code to a display label.
 */
package com.selnoria.appointment.model;

import java.util.List;

public class AppointInfo {
  private String beginTime;
  private Integer carPortNumber;
  private Integer carPortRemained;
  private String endTime;
  /**
   * Read by getStatusDesc, where only 1 and 2 have labels and null or any other code gives an
   * empty string.
   */
  private Integer couponStatus;
  private Integer id;
  private Long shopId;
  /**
   * Compared and hashed through List.equals and List.hashCode, so element order matters and
   * results depend on ConfigCouponRelation's own equals and hashCode.
   */
  private List<ConfigCouponRelation> configCouponRelationVOS;

  protected boolean canEqual(final Object other) {
    return other instanceof AppointInfo;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof AppointInfo)) return false;
    final AppointInfo other = (AppointInfo) o;
    // The other side's canEqual is checked so a subclass can refuse equality with a plain
    // AppointInfo and keep equals symmetric.
    if (!other.canEqual((Object) this)) return false;
    final Object this$beginTime = this.getBeginTime();
    final Object other$beginTime = other.getBeginTime();
    // Each field uses the same null-safe rule: both null match, and one null against a value fails
    // at once, with later fields left unchecked.
    if (this$beginTime == null ? other$beginTime != null : !this$beginTime.equals(other$beginTime))
      return false;
    final Object this$carPortNumber = this.getCarPortNumber();
    final Object other$carPortNumber = other.getCarPortNumber();
    if (this$carPortNumber == null ? other$carPortNumber != null : !this$carPortNumber.equals(other$carPortNumber))
      return false;
    final Object this$carPortRemained = this.getCarPortRemained();
    final Object other$carPortRemained = other.getCarPortRemained();
    if (this$carPortRemained == null ? other$carPortRemained != null : !this$carPortRemained.equals(other$carPortRemained))
      return false;
    final Object this$endTime = this.getEndTime();
    final Object other$endTime = other.getEndTime();
    if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime))
      return false;
    final Object this$couponStatus = this.getCouponStatus();
    final Object other$couponStatus = other.getCouponStatus();
    if (this$couponStatus == null ? other$couponStatus != null : !this$couponStatus.equals(other$couponStatus))
      return false;
    final Object this$id = this.getId();
    final Object other$id = other.getId();
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
    final Object this$shopId = this.getShopId();
    final Object other$shopId = other.getShopId();
    if (this$shopId == null ? other$shopId != null : !this$shopId.equals(other$shopId))
      return false;
    final Object this$configCouponRelationVOS = this.getConfigCouponRelationVOS();
    final Object other$configCouponRelationVOS = other.getConfigCouponRelationVOS();
    if (this$configCouponRelationVOS == null ? other$configCouponRelationVOS != null : !this$configCouponRelationVOS.equals(other$configCouponRelationVOS))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Eight fields are folded in as result * 59 + hash, with 43 for null; with all fields null the
    // running value reaches 1244954382 after the fifth field and wraps past the int range at the
    // sixth, which is harmless because only equal objects need equal hashes.
    final int PRIME = 59;
    int result = 1;
    final Object $beginTime = this.getBeginTime();
    result = result * PRIME + ($beginTime == null ? 43 : $beginTime.hashCode());
    final Object $carPortNumber = this.getCarPortNumber();
    result = result * PRIME + ($carPortNumber == null ? 43 : $carPortNumber.hashCode());
    final Object $carPortRemained = this.getCarPortRemained();
    result = result * PRIME + ($carPortRemained == null ? 43 : $carPortRemained.hashCode());
    final Object $endTime = this.getEndTime();
    result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
    final Object $couponStatus = this.getCouponStatus();
    result = result * PRIME + ($couponStatus == null ? 43 : $couponStatus.hashCode());
    final Object $id = this.getId();
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    final Object $shopId = this.getShopId();
    result = result * PRIME + ($shopId == null ? 43 : $shopId.hashCode());
    final Object $configCouponRelationVOS = this.getConfigCouponRelationVOS();
    result = result * PRIME + ($configCouponRelationVOS == null ? 43 : $configCouponRelationVOS.hashCode());
    return result;
  }

  public void setBeginTime(String beginTime) {
    this.beginTime = beginTime;
  }

  public void setCarPortNumber(Integer carPortNumber) {
    this.carPortNumber = carPortNumber;
  }

  public void setCarPortRemained(Integer carPortRemained) {
    this.carPortRemained = carPortRemained;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list also change this
   * object's equals, hashCode and toString.
   */
  public void setConfigCouponRelationVOS(List<ConfigCouponRelation> configCouponRelationVOS) {
    this.configCouponRelationVOS = configCouponRelationVOS;
  }

  public void setCouponStatus(Integer couponStatus) {
    this.couponStatus = couponStatus;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setShopId(Long shopId) {
    this.shopId = shopId;
  }

  @Override
  public String toString() {
    // Prints the list through its own toString, which in turn uses each ConfigCouponRelation's
    // toString.
    return "AppointInfo(beginTime=" + this.getBeginTime() + ", carPortNumber=" + this.getCarPortNumber() + ", carPortRemained=" + this.getCarPortRemained() + ", endTime=" + this.getEndTime() + ", couponStatus=" + this.getCouponStatus() + ", id=" + this.getId() + ", shopId=" + this.getShopId() + ", configCouponRelationVOS=" + this.getConfigCouponRelationVOS() + ")";
  }

  public String getBeginTime() {
      return this.beginTime;
  }

  public Integer getCarPortNumber() {
      return this.carPortNumber;
  }

  public Integer getCarPortRemained() {
      return this.carPortRemained;
  }

  public String getEndTime() {
      return this.endTime;
  }

  public Integer getCouponStatus() {
      return this.couponStatus;
  }

  public Integer getId() {
      return this.id;
  }

  public Long getShopId() {
      return this.shopId;
  }

  public List<ConfigCouponRelation> getConfigCouponRelationVOS() {
      return this.configCouponRelationVOS;
  }

  /**
   * Turns couponStatus into the label shown to users, with an empty string whenever there is
   * nothing to show.
   */
  public String getStatusDesc() {
    // This check must come first, since a switch on a null Integer unboxes it and throws
    // NullPointerException.
    if (null == couponStatus) {
      return "";
    }

    switch (couponStatus) {
      // Code 1 means coupons can still be claimed.
      case 1://可领券
        return "可领券";
      // Code 2 means all coupons have been claimed.
      case 2://已领完
        return "已领完";
      // Unknown codes such as 0 or 3 give the same empty label as null.
      default:
        return "";
    }
  }
}

/*
 * Holds one page of a user's order list together with summary figures and profile data, as plain
 * mutable fields with getters and setters. The top-level object carries paging counters and
 * totals, a PersonalInfoBean for the user, and a list of OrderListBean entries, one per order.
 * Nothing here computes or checks values except OrderListBean.getOrderStatusName, which turns the
 * numeric order state into a label. Setters store the passed references as given and getters
 * return those same references, so changes made through a returned list show up in this object.
 */
package com.quararia.chaoda.model.ejiayou;

import java.util.List;

/**
 * 用户订单列表
 */

public class EjiayouOrder {

    /**
     * Page counters are ints, so they read 0 until set; nothing here keeps currentPageNum within
     * the range of allPageNum.
     */
    private int allPageNum;
    /**
     * Money totals and counts such as allPaySum, consumeTimes and saveMoney are strings, so any
     * arithmetic on them needs parsing first.
     */
    private String allPaySum;
    private String consumeTimes;
    private int currentPageNum;
    private int orderQuantity;
    /**
     * Null until setPersonalInfo is called, so callers must check it before reading nested values.
     */
    private PersonalInfoBean personalInfo;
    private String saveMoney;
    /**
     * Null until set, not an empty list; getOrderList returns this same list, so adding to it
     * changes this object.
     */
    private List<OrderListBean> orderList;

    public int getAllPageNum() {
        return allPageNum;
    }

    public void setAllPageNum(int allPageNum) {
        this.allPageNum = allPageNum;
    }

    public String getAllPaySum() {
        return allPaySum;
    }

    public void setAllPaySum(String allPaySum) {
        this.allPaySum = allPaySum;
    }

    public String getConsumeTimes() {
        return consumeTimes;
    }

    public void setConsumeTimes(String consumeTimes) {
        this.consumeTimes = consumeTimes;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(int currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfoBean personalInfo) {
        this.personalInfo = personalInfo;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Groups the user's profile entries, each held in its own nested type.
     */
    public static class PersonalInfoBean {

        private CenterPicUrlBean centerPicUrl;
        private GlobalPicUrlBean globalPicUrl;
        private HeadUrlBean headUrl;
        private JoinEjiayouDayBean joinEjiayouDay;
        private NickNameBean nickName;

        public CenterPicUrlBean getCenterPicUrl() {
            return centerPicUrl;
        }

        public void setCenterPicUrl(CenterPicUrlBean centerPicUrl) {
            this.centerPicUrl = centerPicUrl;
        }

        public GlobalPicUrlBean getGlobalPicUrl() {
            return globalPicUrl;
        }

        public void setGlobalPicUrl(GlobalPicUrlBean globalPicUrl) {
            this.globalPicUrl = globalPicUrl;
        }

        public HeadUrlBean getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(HeadUrlBean headUrl) {
            this.headUrl = headUrl;
        }

        public JoinEjiayouDayBean getJoinEjiayouDay() {
            return joinEjiayouDay;
        }

        public void setJoinEjiayouDay(JoinEjiayouDayBean joinEjiayouDay) {
            this.joinEjiayouDay = joinEjiayouDay;
        }

        public NickNameBean getNickName() {
            return nickName;
        }

        public void setNickName(NickNameBean nickName) {
            this.nickName = nickName;
        }

        /**
         * These nested types declare no fields or methods, so an instance carries no values of its
         * own.
         */
        public static class CenterPicUrlBean {
        }

        public static class GlobalPicUrlBean {
        }

        public static class HeadUrlBean {
        }

        public static class JoinEjiayouDayBean {
        }

        public static class NickNameBean {
        }
    }

    /**
     * One order row; prices and amounts are strings, while hasStationPhone and orderState are int
     * codes.
     */
    public static class OrderListBean {

        /**
         * Kept as an int apart from stationPhone; nothing here keeps the two in step.
         */
        private int hasStationPhone;
        private String oilCode;
        private String oilMass;
        private String orderId;
        /**
         * Only codes 3 and 4 get a label in getOrderStatusName; any other value is stored but
         * reads as no label.
         */
        private int orderState;
        private String orderSum;
        private String originalCost;
        private String payTime;
        private String reduceSum;
        private String stationName;
        private String stationPhone;
        private String stationPic;

        /**
         * Maps orderState to a display label: 3 gives "退款中" (refunding) and 4 gives "已退款"
         * (refunded); an unset order has orderState 0 and falls through the switch.
         */
        public String getOrderStatusName(){
            switch (orderState){
                case 3:
                    return "退款中";
                case 4:
                    return "已退款";
            }
            // Any code other than 3 or 4 ends here with an empty string, never null, so callers
            // can show the result directly.
            return "";
        }

        public int getHasStationPhone() {
            return hasStationPhone;
        }

        public void setHasStationPhone(int hasStationPhone) {
            this.hasStationPhone = hasStationPhone;
        }

        public String getOilCode() {
            return oilCode;
        }

        public void setOilCode(String oilCode) {
            this.oilCode = oilCode;
        }

        public String getOilMass() {
            return oilMass;
        }

        public void setOilMass(String oilMass) {
            this.oilMass = oilMass;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderSum() {
            return orderSum;
        }

        public void setOrderSum(String orderSum) {
            this.orderSum = orderSum;
        }

        public String getOriginalCost() {
            return originalCost;
        }

        public void setOriginalCost(String originalCost) {
            this.originalCost = originalCost;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getReduceSum() {
            return reduceSum;
        }

        public void setReduceSum(String reduceSum) {
            this.reduceSum = reduceSum;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationPhone() {
            return stationPhone;
        }

        public void setStationPhone(String stationPhone) {
            this.stationPhone = stationPhone;
        }

        public String getStationPic() {
            return stationPic;
        }

        public void setStationPic(String stationPic) {
            this.stationPic = stationPic;
        }
    }
}

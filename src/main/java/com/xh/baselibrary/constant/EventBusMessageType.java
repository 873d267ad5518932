/*
 * Defines the string keys that label event-bus messages, such as the type of an EventMessage,
 * grouped by feature: sharing, tab sign marks, login and payment callbacks, fuel-station and
 * mini-program openings, and push notifications. No two constants here share a value, so each
 * value can identify one kind of message.
 */
package com.xh.baselibrary.constant;

/**
 * EventBus 消息类型
 */

public class EventBusMessageType {
    /**
     * Like TYPE_REFRESH_COUPON_COUNT, this value repeats the constant name in upper case, while
     * most other values are lower case.
     */
    public static String SHARE_ARTICLE = "SHARE_ARTICLE";
    public static String MESSAGE_SIGN_HOME = "message_sign_home";
    public static String MESSAGE_SIGN_CAR_LIFE = "message_sign_car_life";
    public static String MESSAGE_SIGN_SUPER_CAR = "message_sign_super_car";
    public static String MESSAGE_SIGN_MINE = "message_sign_mine";
    public static String TYPE_IM_STATUS_CHANGE = "im_status_change";

    /**
     * The value starts with "tbk", not the "tb" of the constant name.
     */
    public static String TB_AUTH_SUCCESS = "tbk_auth_success";//淘宝授权成功
    public static String CAR_CHANGE = "car_change";

    public static String UNI_SMALL_OPEN = "uni_small_program_open";//uni-app 小程序
    public static String EJIAYOU_GAS_STATION = "ejiayou_gas_station"; //易加油加油
    public static String EJIAYOU_GAS_STATION_BENEFIT = "ejiayou_gas_station_benefit";
    public static String CZB_GAS_STATION = "czb_gas_station";
    public static String TYPE_REFRESH_COUPON_COUNT = "TYPE_REFRESH_COUPON_COUNT";

    public static String TYPE_UM_PUSH_ONLINE = "um_push_online";//友盟推送上线


    public static String TYPE_EDIT = "edit";
    public static String TYPE_CALL_PHONE = "call";
    /**
     * These values differ from their names, e.g. TYPE_WX_AUTH_CODE holds "wx_login_code", so
     * listeners must match on the value.
     */
    public static String TYPE_WX_AUTH_CODE = "wx_login_code";
    public static String TYPE_WX_PAY_RESULT = "wx_pay_result";


    /**
     * 推送消息到达,未点击
     */
    public static String TYPE_PUSH_MESSAGE_ARRIVE = "push_message";

    /**
     * 推送消息已点击
     */
    public static String TYPE_PUSH_MESSAGE = "push_message_click";
}

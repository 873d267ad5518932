/*
 * Holds shared constants for push handling: integer push type codes, four-digit string codes for
 * link actions, key names and a URL prefix.
 */
package com.quararia.chaoda.util;

public class PushConstant {

    //推送type
    public static final int RESCUE = 0;
    public static final int LOTTERY = 1001;
    public static final int LOTTERY_RESULT = 1002;
    public static final int ARTICLE = 5200;
    public static final int IM_PUSH = 10000;

        //url 0001单纯跳转 ，0002-第三方链接跳转，0003-自己链接跳转
    public static final String SIMPLE = "0001";
    public static final String THIRD_URL = "0002";
    public static final String OWN_URL = "0003";
    public static final String TO_ORG_PAGE = "0004";
    public static final String TO_Uni = "0006";

    /**
     * Code 0005 falls between TO_ORG_PAGE and TO_Uni in the numbering.
     */
    public static final String TO_Wx = "0005";
    public static final String SMALL_USERNAME = "username";
    public static final String SMALL_PATH = "path";

    public static final String PRE_URL = "https://push.app.example/";



    /**
     * Key strings for the push type and the tip URL.
     */
    public static final String PUSH_TYPE = "pushType";
    public static final String PUSH_KEY_TIP = "carTipUrl";
}

/*
 * Two fixed lookup tables turn numeric codes from the server into display text; both are filled
 * once, when the class loads, and are then read with get.
 */
package com.quararia.chaoda.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Display names of server codes.
 */
public class Constant {

    /**
     * Alarm types of the car's device, by the type code its alarm settings carry.
     */
    public static final Map<Integer, String> alarmType = new HashMap<>();

    /**
     * States of a rescue order: 2 is under way, 4 cancelled and 10 finished (then it can be rated).
     */
    public static final Map<Integer, String> crmTicketStatus = new HashMap<>();

    static {
        alarmType.put(1, "震动报警");
        alarmType.put(2, "断电报警");
        alarmType.put(3, "低电压报警");
        alarmType.put(4, "碰撞报警");
        alarmType.put(5, "超速报警");

        // Codes with no entry here, such as 3, give null from get, so callers must handle a
        // missing name.
        crmTicketStatus.put(1, "待受理");
        crmTicketStatus.put(2, "救援中");
        crmTicketStatus.put(4, "已取消");
        crmTicketStatus.put(10, "已完成");
    }
}

/*
 * Holds one device alarm record: its ids, alarm type, position and motion fields, time strings,
 * receiving departments, attached media address, display text and a read flag. Lombok's @Data
 * generates all of its accessors, equals, hashCode and toString.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * 告警信息
 */
@Data
public class Alarm {

    /**
     * 消息唯一id
     */
    private long id;
    /**
     * 原始id
     */
    private long sourceId;
    /**
     * 设备编号
     */
    private String equipNum;
    /**
     * 告警类型
     */
    private int alarmType;
    private int eid;  //终端id
    private String lat;
    private String lng;
    private String olag;
    private String blat;
    private String blng;
    private int speed;
    private String angel;
    private String utTime;
    /**
     * 告警时间
     */
    private String alarmTime;
    private String platform;

    /**
     * 消息接收的组织
     */
    private String deptIds;
    /**
     * 其他信息
     */
    private String bak1;
    /**
     * 图片或视频地址
     */
    private String ossUrl;
    /**
     * 消息显示的类型
     */
    private String alarmTypeDesc;

    /**
     * hasRead starts false on a new instance.
     */
    private boolean hasRead;

}

/*
 * Holds the notification choices for one device and alarm type. Five boolean switches select
 * manual reminders, IVR calls, app messages, PC messages and WeChat official account pushes.
 * Unlike the other model classes it has no Lombok annotation, so only the hand-written getters and
 * setters exist, with no equals, hashCode or toString override.
 */
package com.quararia.chaoda.model;

/**
 * Every switch starts false and id starts at zero, so a newly built setting enables no
 * notification channel until a setter turns one on.
 */
public class AlarmSetting {

    /**
     * 主键id
     */
    private int id;
    /**
     * 设备编号
     */
    private String equipNum;
    /**
     * 告警类型
     */
    private int alarmType;
    /*
     * 人工提醒
     */
    private boolean artificial;
    /**
     * IVR
     */
    private boolean ivr;
    /**
     * App消息提醒
     */
    private boolean app;
    /**
     * PC消息
     */
    private boolean message;
    /**
     * 公众号推送
     */
    private boolean weixin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean isArtificial() {
        return artificial;
    }

    public void setArtificial(boolean artificial) {
        this.artificial = artificial;
    }

    public boolean isIvr() {
        return ivr;
    }

    public void setIvr(boolean ivr) {
        this.ivr = ivr;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public boolean isMessage() {
        return message;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }

    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }
}

/*
 * Holds one advertisement entry: an image, a link target, detail and jump URLs, and an advertising
 * type. The link target is either a plain URL or a WeChat mini program given by app id, original
 * username and page path. Lombok's @Data generates the accessors that are not written by hand,
 * along with equals, hashCode and toString. Because the class declares its own constructors, @Data
 * adds none, so instances come only from the two constructors below.
 */
package com.quararia.chaoda.model;

import lombok.Data;

@Data
public class Ad {

    private int id;
    private String pic;
    private String link;
    /**
     * 微信小程序appId
     */
    private String wxMiniAppId;
    /**
     * 微信小程序用户名（原始ID）
     */
    private String wxMiniUsername;
    /**
     * 微信小程序内页面路径
     */
    private String path;
    /**
     * 0-普通链接;1-微信小程序链接
     */
    private boolean isLinkWx;

    private String detailUrl;
    private String jumpLinkUrl;
    private int advertising_type;

    public void setJumpLinkUrl(String jumpLinkUrl) {
        this.jumpLinkUrl = jumpLinkUrl;
    }

    public String getJumpLinkUrl() {
        return jumpLinkUrl;
    }

    public int getAdvertising_type() {
        return advertising_type;
    }

    public void setAdvertising_type(int advertising_type) {
        this.advertising_type = advertising_type;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getId() {
        return id;
    }

    /**
     * Sets only pic, link and id; every other field stays null, zero or false until its setter is
     * called.
     */
    public Ad(String pic, String link, int id) {
        this.pic = pic;
        this.link = link;
        this.id = id;
    }

    /**
     * Works like the three-argument constructor and also fills detailUrl.
     */
    public Ad(String pic, String link, int id, String detailUrl) {
        this.pic = pic;
        this.link = link;
        this.id = id;
        this.detailUrl = detailUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isLinkWx() {
        return isLinkWx;
    }

    public void setLinkWx(boolean linkWx) {
        isLinkWx = linkWx;
    }

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    public void setWxMiniAppId(String wxMiniAppId) {
        this.wxMiniAppId = wxMiniAppId;
    }

    public String getWxMiniUsername() {
        return wxMiniUsername;
    }

    public void setWxMiniUsername(String wxMiniUsername) {
        this.wxMiniUsername = wxMiniUsername;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

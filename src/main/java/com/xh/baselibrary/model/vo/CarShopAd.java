/*
 * Lombok supplies the accessors. isShow defaults to false, so an advert stays out of the banner
 * until the flag is set.
 */
package com.xh.baselibrary.model.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * An advert of a 4S shop; only the ones with isShow set go into the home banner.
 */
@Getter
@Setter
@ToString
public class CarShopAd {
    private int id;
    /**
     * 图片地址
     */
    private String url;
    /**
     * 详情地址
     */
    private String detailUrl;
    private boolean isShow;

    /**
     * Returns the same value as Lombok's getter for this field, under the name isIsShow.
     */
    public boolean isIsShow() {
        return isShow;
    }
}

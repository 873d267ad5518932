/*
 * Holds one shop's display data as a Lombok bean. Two hand-written members change the generated
 * API: getCompanyName replaces the generated getter, and getId/setId give a second name for
 * foursId.
 */
package com.xh.baselibrary.model.vo;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class CarShop {

    private long foursId;
    private String adPicture;
    private String address;
    private String companyName;
    private String logo;
    private String phone;
    private String storePicture;
    private String lat;
    private String lng;
    private String sosPhone;
    private String describe;
    private String shortName;//4S店简称
    private List<CarShopAd> adList;

    // 有简称时优先显示简称
    public String getCompanyName() {
        // A null short name falls back to the full company name: shortName null and companyName
        // "A" returns "A".
        return shortName == null ? companyName : shortName;
    }

    /**
     * These alias foursId, so getFoursId() and getId() always return the same value.
     */
    public long getId() {
        return foursId;
    }

    public void setId(long id) {
        this.foursId = id;
    }

}

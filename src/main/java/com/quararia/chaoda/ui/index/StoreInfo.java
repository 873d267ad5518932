/*
 * Each constructor sets one of the two fields and leaves the other null, which tells a page's
 * kind. Lombok adds accessors, equals, hashCode and toString.
 */
package com.quararia.chaoda.ui.index;

import com.quararia.chaoda.model.Manager;
import com.xh.baselibrary.model.vo.CarShop;

import lombok.Data;

/**
 * One page of the shop and manager carousel: either the bound 4S shop or one account manager.
 */
@Data
public class StoreInfo {
    private CarShop carShop;
    private Manager manager;

    public StoreInfo(CarShop carShop) {
        this.carShop = carShop;
    }

    public StoreInfo(Manager manager) {
        this.manager = manager;
    }
}

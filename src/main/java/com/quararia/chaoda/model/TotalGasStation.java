/*
 * Wraps a gas station record from one of three sources (a GasInfo.Result, a JuHeGasStation or an
 * EjiayouGasStation) with a reference location, and works out the station's distance once, in the
 * constructor. After construction, distance changes only through setDistance, and Price only
 * through setPrice.
 */
package com.quararia.chaoda.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.model.ejiayou.EjiayouGasStation;
import com.quararia.chaoda.util.BaiduUtils;

public class TotalGasStation {
    GasInfo.Result result;
    JuHeGasStation juHeGasStation;
    EjiayouGasStation ejiayouGasStation;
    private double distance;
    private LatLng location;
    private double Price;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Takes an int, so a distance set here loses any fractional part, while the constructor can
     * store a fractional value.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public TotalGasStation(GasInfo.Result result, JuHeGasStation juHeGasStation, EjiayouGasStation ejiayouGasStation, LatLng location) {
        this.result = result;
        this.location = location;
        this.juHeGasStation = juHeGasStation;
        this.ejiayouGasStation = ejiayouGasStation;
        // Only the first non-null source, checked in the order result, JuHe, Ejiayou, decides the
        // distance; the other sources are stored but not used here.
        if (result != null) {
            this.distance = result.getDistance();
        } else if (juHeGasStation != null) {
            //计算百度距离
            if (juHeGasStation.getLat() != null && juHeGasStation.getLon() != null) {
                // JuHe coordinates pass through BaiduUtils.MarsTransToBaidu before measuring,
                // whereas the Ejiayou branch below measures its raw coordinates directly.
                LatLng newLoc = BaiduUtils.MarsTransToBaidu(Double.valueOf(juHeGasStation.getLat()),
                        Double.valueOf(juHeGasStation.getLon()));
                this.distance = DistanceUtil.getDistance(newLoc, this.location);
            }

        } else if (ejiayouGasStation != null) {
            if (ejiayouGasStation.getLatitude() != null && ejiayouGasStation.getLongitude() != null) {
                LatLng newLoc = new LatLng(Double.valueOf(ejiayouGasStation.getLatitude()),
                        Double.valueOf(ejiayouGasStation.getLongitude()));
                this.distance = DistanceUtil.getDistance(this.location, newLoc);
            }
        }
    }

    public EjiayouGasStation getEjiayouGasStation() {
        return ejiayouGasStation;
    }

    public GasInfo.Result getResult() {
        return result;
    }

    public void setResult(GasInfo.Result result) {
        this.result = result;
    }

    public JuHeGasStation getJuHeGasStation() {
        return juHeGasStation;
    }

    public void setJuHeGasStation(JuHeGasStation juHeGasStation) {
        this.juHeGasStation = juHeGasStation;
    }
}

/*
 * Wraps a list of stations, each with its id, name, logo, address, position, invoice flag,
 * distance and one price entry per oil number.
 */
package com.quararia.chaoda.model.czb;

import java.util.List;

import lombok.Data;

/**
 * Gas stations of the fuel partner; coordinates are GCJ-02, distance in metres.
 */
@Data
public class GasInfo {
    private List<Result> result;

    @Data
    public static class Result {
        private String gasId;
        private String gasName;
        private String gasLogoSmall;
        private String gasAddress;
        /**
         * Position and distance are doubles here, while other station models keep coordinates as
         * strings.
         */
        private double gasAddressLatitude;
        private double gasAddressLongitude;
        /** 1 when the station issues invoices. */
        private int isInvoice;
        private double distance;
        /**
         * Each entry pairs an int oilNo and its name with the official and partner prices, both as
         * strings.
         */
        private List<OilPrice> oilPriceList;

        @Data
        public static class OilPrice {
            private int oilNo;
            private String oilName;
            private String priceOfficial;
            private String priceYfq;
        }
    }
}

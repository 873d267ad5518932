/*
 * Station id, name, location text and position, all strings, plus a list of Price rows, each
 * pairing an oilCode with a country price and a discount price, also strings.
 */
package com.quararia.chaoda.model.ejiayou;

import java.util.List;

import lombok.Data;

/**
 * A gas station of the Ejiayou service; coordinates as strings.
 */
@Data
public class EjiayouGasStation {
    private String stationId;
    private String stationName;
    private String location;
    private String latitude;
    private String longitude;
    private List<Price> prices;

    @Data
    public static class Price {
        private String oilCode;
        private String countryPrice;
        private String discountPrice;
    }
}

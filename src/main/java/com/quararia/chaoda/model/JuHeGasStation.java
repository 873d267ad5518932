/*
 * Position as strings plus a nested Price holding three price strings under the service's own
 * field names.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * A gas station from the JuHe service; lat/lon are GCJ-02 strings.
 */
@Data
public class JuHeGasStation {
    private String lat;
    private String lon;
    private Price price;

    @Data
    public static class Price {
        private String E0;
        private String E93;
        private String E97;
    }
}

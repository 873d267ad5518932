package com.quararia.chaoda.model.trip;

import lombok.Data;

/**
 * Details of a scenic spot.
 */
@Data
public class TripSpotDetail {


    @Data
    public static class Image {
        private String img;
    }
}

/*
 * One point's lat, lng, hax, spe and time, all kept as strings.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * One point of a car's track.
 */
@Data
public class Track {
    private String lat;
    private String lng;
    private String hax;
    private String spe;
    private String time;
}

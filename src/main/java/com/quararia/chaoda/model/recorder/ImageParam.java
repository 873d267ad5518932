/*
 * Three plain ints; nothing here checks their ranges or how they combine.
 */
package com.quararia.chaoda.model.recorder;

import lombok.Data;

/**
 * Parameters of a snapshot command: resolution code, number of pictures and their interval.
 */
@Data
public class ImageParam {
    private int resolution;
    private int count;
    private int interval;
}

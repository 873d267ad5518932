/*
 * A single int; nothing here limits the duration's range.
 */
package com.quararia.chaoda.model.recorder;

import lombok.Data;

/**
 * Parameters of a video recording command: duration in seconds.
 */
@Data
public class VideoParam {
    private int duration;
}

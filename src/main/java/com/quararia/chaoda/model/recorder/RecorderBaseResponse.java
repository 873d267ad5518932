/*
 * Generic over T, so each recorder call names its own result type.
 */
package com.quararia.chaoda.model.recorder;

import lombok.Data;

/**
 * Answer envelope of the recorder platform: success flag, reason on failure, and the result.
 */
@Data
public class RecorderBaseResponse<T> {
    private boolean success;
    private String reason;
    private T result;
}

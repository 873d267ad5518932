/*
 * Lombok supplies the getters, setters and toString, and all three fields stay null until they are
 * set.
 */
package com.xh.baselibrary.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A failed request: the error type (one of the RetrofitCallback.ERROR_* constants), the message to
 * show and the URL that failed.
 */
@Getter
@Setter
@ToString
public class RequestErrBean {
    private String errorType;
    private String message;
    private String url;
}

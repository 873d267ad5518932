/*
 * Same code and message envelope as the partner's other answers, with a string result.
 */
package com.quararia.chaoda.model.czb;

import lombok.Data;

/**
 * Sign-in answer of the fuel partner.
 */
@Data
public class CzbToken {
    private int code;
    private String message;
    /** The token the partner's other calls send in the czbToken header. */
    private String result;
}

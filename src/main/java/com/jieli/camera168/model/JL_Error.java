/*
 * Pairs a numeric error code with a message; both are fixed at construction, and toString prints
 * both for logs.
 */
package com.jieli.camera168.model;

/** An error code with its message. */
public class JL_Error {
    private final int code;
    private final String message;

    public JL_Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "JL_Error{code=" + code + ", message=" + message + "}";
    }
}

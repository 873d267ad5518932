/*
 * A checked exception for encoding failures, with the usual four constructors: none, a message, a
 * message with a cause, or a cause.
 */
package cn.quararia.android.commons.codec;

/**
 * Thrown when a encoderr meets input it cannot handle.
 */
public class EncoderException extends Exception {

    public EncoderException() {
        super();
    }

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncoderException(Throwable cause) {
        super(cause);
    }
}

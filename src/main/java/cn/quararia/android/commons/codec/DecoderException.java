/*
 * A checked exception for decoding failures, with the usual four constructors: none, a message, a
 * message with a cause, or a cause.
 */
package cn.quararia.android.commons.codec;

/**
 * Thrown when a decoderr meets input it cannot handle.
 */
public class DecoderException extends Exception {

    public DecoderException() {
        super();
    }

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecoderException(Throwable cause) {
        super(cause);
    }
}

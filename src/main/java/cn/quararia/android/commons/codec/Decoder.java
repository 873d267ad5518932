/*
 * Root decoding contract over untyped objects, failing with DecoderException.
 */
package cn.quararia.android.commons.codec;

public interface Decoder
{
    Object decode(Object source) throws DecoderException;
}

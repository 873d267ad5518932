/*
 * Root encoding contract over untyped objects, failing with EncoderException.
 */
package cn.quararia.android.commons.codec;

public interface Encoder
{
    Object encode(Object source) throws EncoderException;
}

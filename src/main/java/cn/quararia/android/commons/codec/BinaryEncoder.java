/*
 * Contract for encoders that turn one byte array into another.
 */
package cn.quararia.android.commons.codec;

public interface BinaryEncoder extends Encoder
{
    byte[] encode(byte[] source) throws EncoderException;
}

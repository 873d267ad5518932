/*
 * Contract for decoders that turn one byte array into another.
 */
package cn.quararia.android.commons.codec;

public interface BinaryDecoder extends Decoder
{
    byte[] decode(byte[] source) throws DecoderException;
}

/*
 * Decoder contract that adds a String-to-String decode overload.
 */
package cn.quararia.android.commons.codec;

public interface StringDecoder extends Decoder
{
    String decode(String source) throws DecoderException;
}

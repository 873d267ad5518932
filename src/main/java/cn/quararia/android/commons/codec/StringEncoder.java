/*
 * Encoder contract that adds a String-to-String encode overload.
 */
package cn.quararia.android.commons.codec;

public interface StringEncoder extends Encoder
{
    String encode(String source) throws EncoderException;
}

/*
 * Wraps a byte array as Bouncy Castle derivation parameters, returning the same array reference it
 * stored.
 */
package cn.eltetor;

public class ByteArrayKeyParameter
    implements org.bouncycastle.crypto.DerivationParameters
{
    byte[] bytes;

    public ByteArrayKeyParameter(byte[] bytes) {

        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}

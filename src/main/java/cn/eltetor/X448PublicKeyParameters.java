/*
 * Holds a 56-byte X448 public key, either read from a stream or copied from an array at an offset.
 * super(false) marks it as a public key. The key leaves the class only as a copy, through encodeTo
 * or getEncoded.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class X448PublicKeyParameters
    extends AsymmetricKeyParameter
{
    public static final int KEY_SIZE = 56;

    private final byte[] keyData = new byte[KEY_SIZE];

    public X448PublicKeyParameters(InputStream keyIn) throws IOException
    {
        super(false);

        // readFully returns the number of bytes read. Any count short of 56 means the stream ended
        // early, which raises EOFException.
        if (KEY_SIZE != org.bouncycastle.util.io.Streams.readFully(keyIn, keyData))
        {
            throw new EOFException("EOF encountered in middle of X448 public key");
        }
    }

    public X448PublicKeyParameters(byte[] buf, int off)
    {
        super(false);

        // buf must hold at least off + 56 bytes, otherwise arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(buf, off, keyData, 0, KEY_SIZE);
    }

    public void encodeTo(byte[] buf, int off)
    {
        // The destination likewise needs 56 bytes free from off.
        System.arraycopy(keyData, 0, buf, off, KEY_SIZE);
    }

    /**
     * Encode this instance to a new byte array.
     * 
     * @return A new byte array, the encoding of this instance.
     */
    public byte[] getEncoded()
    {
        // Returns a clone, so changes to the returned array do not reach the stored key.
        return org.bouncycastle.util.Arrays.clone(keyData);
    }
}

/*
 * Hashes what is written without keeping the bytes; the caller reads the result from the
 * MessageDigest it passed in.
 */
package cn.eltetor;

import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Everything written is fed into the MessageDigest.
 */
class DigestOutput
    extends OutputStream
{
    private MessageDigest digest;

    DigestOutput(MessageDigest digest)
    {
        this.digest = digest;
    }

    @Override
    public void write(int b)
    {
        // Only the low eight bits of b are hashed, as OutputStream requires.
        digest.update((byte)b);
    }

    @Override
    public void write(byte[] bytes, int off, int len)
    {
        digest.update(bytes, off, len);
    }
}

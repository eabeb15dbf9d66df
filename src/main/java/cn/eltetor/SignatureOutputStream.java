/*
 * Output stream that feeds every written byte into a Signature, so data can be signed or verified
 * simply by writing it through the stream. The Signature must already be initialised by the
 * caller. A SignatureException from any write is rethrown as an IOException with the same message.
 */
package cn.eltetor;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

class SignatureOutputStream
    extends OutputStream
{
    private Signature sig;

    SignatureOutputStream(
        Signature sig)
    {
        this.sig = sig;
    }

    @Override
    public void write(
        int b)
        throws IOException
    {
        try
        {
            // Only the low eight bits of b are used, as the OutputStream contract requires: 0x1FF
            // becomes the byte 0xFF.
            sig.update((byte)b);
        }
        catch (SignatureException e)
        {
            // The exception is rethrown with its message only, to fit the IOException that
            // OutputStream methods declare.
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public void write(
        byte[] bytes)
        throws IOException
    {
        try
        {
            sig.update(bytes);
        }
        catch (SignatureException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public void write(
        byte[] bytes,
        int off,
        int len)
        throws IOException
    {
        try
        {
            sig.update(bytes, off, len);
        }
        catch (SignatureException e)
        {
            throw new IOException(e.getMessage());
        }
    }
}

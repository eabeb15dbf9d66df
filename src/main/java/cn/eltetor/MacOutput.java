/*
 * Lets stream-writing code feed bytes straight into a Mac; nothing is buffered, so the result is
 * read from the Mac afterwards.
 */
package cn.eltetor;

import java.io.OutputStream;

import javax.crypto.Mac;

/**
 * Everything written is fed into the Mac.
 */
class MacOutput
    extends OutputStream
{
    private Mac mac;

    MacOutput(Mac mac)
    {
        this.mac = mac;
    }

    @Override
    public void write(int b)
    {
        mac.update((byte)b);
    }

    @Override
    public void write(byte[] bytes, int off, int len)
    {
        mac.update(bytes, off, len);
    }
}

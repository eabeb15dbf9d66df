/*
 * Filter stream that lags reads by tailSize bytes, so that the final tailSize bytes of the wrapped
 * stream end up in the tail buffer instead of the caller's array. Each read puts held tail bytes
 * at the front of the caller's range, fills the rest from the wrapped stream and refills the tail.
 * drainTail then moves bytes from the caller's range into the tail until it is as full as
 * possible, and only the surplus is returned.
 */
package cn.eltetor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds back the last tailSize bytes of the wrapped stream; they are not
 * returned by read() but can be fetched with getTail() once the stream ends.
 */
public class TailBufferInputStream extends FilterInputStream
{
    private final byte[] tail;

    private int tailCount;

    private boolean eof;

    private final int tailSize;

    protected TailBufferInputStream(InputStream in, int tailSize)
    {
        super(in);
        this.tail = new byte[tailSize];
        this.tailSize = tailSize;
    }

    private int fillBuffer(byte[] b, int off, int len) throws IOException
    {
        if (len >= tailCount)
        {
            // New bytes go behind the held ones so stream order is kept once the held bytes are
            // copied to the front.
            final int reslen = in.read(b, off + tailCount, len - tailCount);
            if (reslen == -1)
            {
                eof = true;
                return -1;
            }
            if (tailCount > 0)
                System.arraycopy(tail, 0, b, off, tailCount);
            final int resVolume = tailCount + reslen;
            // Fresh bytes for the tail; drainTail shifts them behind any bytes it pulls back from
            // b, since they come later in the stream.
            int tailres = in.read(tail, 0, tailSize);
            if (tailres == -1)
            {
                eof = true;
                tailres = 0;
            }
            return drainTail(b, resVolume, tailres, off);
        }
        else
        {
            // Fewer bytes wanted than held: hand over the oldest len held bytes, shift the rest
            // down and top up the tail from the stream.
            final int restailCount = tailCount - len;
            System.arraycopy(tail, 0, b, off, len);
            System.arraycopy(tail, len, tail, 0, restailCount);
            final int reslen = in.read(tail, restailCount, tailSize - restailCount);
            if (reslen == -1)
            {
                // At end of stream the tail is put back to its earlier contents so getTail still
                // sees the last bytes.
                System.arraycopy(tail, 0, tail, len, restailCount);
                System.arraycopy(b, off, tail, 0, len);
                eof = true;
                return -1;
            }
            else
                return drainTail(b, len, restailCount + reslen, off);
        }
    }

    /**
     * tail holds tailres newest bytes and b holds resVolume older ones. With tailSize 4, tailres 0
     * and 6 bytes in b, resToRead is 4, offsetInRes is 2, the last 4 bytes of b move into tail and
     * 2 is returned.
     */
    private int drainTail(byte[] b, int resVolume, int tailres, int off)
    {
        int resToRead = tailSize - tailres;
        int offsetInRes = Math.max(0, resVolume - resToRead);
        int offset = offsetInRes + off;
        int newTailCOunt = Math.min(resToRead, resVolume);
        if (newTailCOunt > 0)
        {
            if (tailres > 0)
                System.arraycopy(tail, 0, tail, newTailCOunt, tailres);
            System.arraycopy(b, offset, tail, 0, newTailCOunt);
        }
        tailCount = newTailCOunt + tailres;
        return offset - off;
    }

    public byte[] getTail() throws IOException
    {
        // Fails unless the stream yielded at least tailSize bytes; the returned array is the live
        // buffer and holds the last bytes only once read has returned -1.
        if (tailCount != tailSize)
            throw new IOException("Not enough tail data");
        return tail;
    }

    @Override
    public int read() throws IOException
    {
        final byte[] b = new byte[1];
        int res;
        // read(b, 0, 1) can return 0 while bytes only move into the tail, so it is repeated.
        while ((res = read(b, 0, 1)) == 0)
            ;
        if (res == -1)
            return -1;
        else
            return b[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        int n = 0;
        if (eof)
            return -1;
        if (len == 0)
            return 0;
        else
        {
            // A pass returns 0 when every byte went to the tail; looping continues until some
            // bytes come out or the stream ends, and a 0 at the end becomes -1.
            while (n == 0 && !eof)
                n = fillBuffer(b, off, len);
        }
        return n == 0 ? -1 : n;
    }

    @Override
    public boolean markSupported()
    {
        // Bytes held in tail put the wrapped stream ahead of the caller, so mark and reset are
        // reported unsupported.
        return false;
    }
}

package cn.eltetor;

import org.bouncycastle.crypto.modes.gcm.GCMUtil;

/**
 * Raises the value from update to the power scalar, using square-and-multiply. update must be
 * called before writeAt with a positive scalar.
 */
public class ScalarMultiplier
    implements ByteSink
{
    private long[] x;

    @Override
    public void update(byte[] ba)
    {
        this.x = GCMUtil.asLongs(ba);
    }

    @Override
    public void writeAt(long scalar, byte[] tgt)
    {
        long[] r = GCMUtil.oneAsLongs();

        // When scalar is zero or negative the loop is skipped, and the output is GCMUtil.oneAsLongs().
        if (scalar > 0L)
        {
            long[] a = org.bouncycastle.util.Arrays.clone(x);

            // square-and-multiply over the bits of scalar
            do
            {
                // For example, scalar 5 (binary 101) multiplies at bits 0 and 2, which gives x^1 ·
                // x^4 = x^5.
                if ((scalar & 1L) != 0L)
                {
                    GCMUtil.multiply(r, a);
                }
                GCMUtil.square(a, a);
                scalar >>>= 1;
            }
            while (scalar > 0L);
        }

        GCMUtil.asBytes(r, tgt);
    }
}

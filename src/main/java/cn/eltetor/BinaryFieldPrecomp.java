/*
 * Computes powers of a GCM field element H: update sets H, and writeAt writes H raised to an
 * integer exponent into a byte array. Powers H^(2^k) are cached in powers and grown lazily by
 * squaring, so later calls reuse earlier work; update must be called before writeAt.
 */
package cn.eltetor;

import org.bouncycastle.crypto.modes.gcm.GCMUtil;
import java.util.Vector;

public class BinaryFieldPrecomp
    implements ByteSink
{
    private Vector powers;

    /**
     * Squares the last cached power until index k exists; each entry is a fresh clone, so squaring
     * in place never alters an earlier entry.
     */
    private void ensureCapacity(int k)
    {
        int size = powers.size();
        if (size <= k)
        {
            long[] pk = (long[])powers.elementAt(size - 1);
            do
            {
                pk = org.bouncycastle.util.Arrays.clone(pk);
                GCMUtil.square(pk, pk);
                powers.addElement(pk);
            }
            while (++size <= k);
        }
    }

    @Override
    public void update(byte[] bArray)
    {
        long[] x = GCMUtil.asLongs(bArray);
        // Passing the same H keeps the cache, while a different H discards it.
        if (null != powers && org.bouncycastle.util.Arrays.areEqual(x, (long[])powers.elementAt(0)))
        {
            return;
        }
        powers = new Vector(8);
        powers.addElement(x);
    }

    @Override
    public void writeAt(long pos, byte[] bArray)
    {
        long[] rv = GCMUtil.oneAsLongs();
        int k = 0;
        // Binary exponentiation, e.g. pos=5 (binary 101) multiplies by powers[0] and powers[2],
        // giving H·H^4 = H^5; pos=0 writes the field's one.
        while (pos > 0)
        {
            if ((pos & 1) != 0)
            {
                ensureCapacity(k);
                GCMUtil.multiply(rv, (long[])powers.elementAt(k));
            }
            k += 1;
            pos >>>= 1;
        }
        GCMUtil.asBytes(rv, bArray);
    }
}

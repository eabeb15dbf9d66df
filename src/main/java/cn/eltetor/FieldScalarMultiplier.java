/*
 * Implements the 512-bit multiplier for KGCMMultiplier: init precomputes h times every 8-bit
 * value, and multiplyH multiplies z by h one byte at a time using those entries.
 */
package cn.eltetor;

import org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier;
import org.bouncycastle.crypto.modes.kgcm.KGCMUtil_512;

/**
 * init must run before multiplyH, because multiplyH reads table without a null check.
 */
public class FieldScalarMultiplier
    implements KGCMMultiplier
{
    private long[][] table;

    @Override
    public void init(long[] h)
    {
        if (table == null)
        {
            table = new long[256][8];
        }
        else if (KGCMUtil_512.equal(h, table[1]))
        {
            return;
        }
        KGCMUtil_512.copy(h, table[1]);
        // Each even entry is entry i/2 passed through multiplyX, and each odd entry is that result
        // plus h. For example, table[3] is table[2] plus table[1].
        for (int i = 2; i < 256; i += 2)
        {
            KGCMUtil_512.multiplyX(table[i >> 1], table[i]);
            KGCMUtil_512.add(table[i], table[1], table[i + 1]);
        }
    }

    @Override
    public void multiplyH(long[] z)
    {
        long[] x = new long[8];

        KGCMUtil_512.copy(table[(int)(z[7] >>> 56) & 0xff], x);
        // Horner's scheme: x starts from byte 63 (the top byte of z[7]). Each step shifts x by
        // eight bits and adds the entry for byte i, where i=9 reads z[1] >>> 8.
        for (int i = 62; i >= 0; i--)
        {
            KGCMUtil_512.multiplyX8(x, x);
            KGCMUtil_512.add(table[(int)(z[i >>> 3] >>> ((i & 7) << 3)) & 0xff], x, x);
        }
        KGCMUtil_512.copy(x, z);
    }
}

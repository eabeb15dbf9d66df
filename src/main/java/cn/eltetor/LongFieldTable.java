/*
 * Multiplies 128-bit field elements, stored as two longs, by a fixed value H using a 256-entry
 * table where table[n] holds byte n times H. init must run before multiplyH, which folds k in one
 * byte at a time, starting from the top byte.
 */
package cn.eltetor;

import org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier;
import org.bouncycastle.crypto.modes.kgcm.KGCMUtil_128;

public class LongFieldTable implements KGCMMultiplier {

    private long[][] table;

    // 预先计算 256 项查找表
    @Override
    public void init(long[] q) {
        if (table == null) {
            table = new long[256][2];
        } else if (KGCMUtil_128.equal(q, table[1])) {
            return;
        }

        KGCMUtil_128.copy(q, table[1]);
        // table[2n] is table[n] times x, and table[2n+1] adds H to it, so table[3] is 2H plus H.
        for (int i = 2; i < 256; i += 2) {
            KGCMUtil_128.multiplyX(table[i >> 1], table[i]);
            KGCMUtil_128.add(table[i], table[1], table[i + 1]);
        }
    }

    // 按字节查表相乘，结果写回 k
    @Override
    public void multiplyH(long[] k) {
        long[] r = new long[2];
        KGCMUtil_128.copy(table[(int) (k[1] >>> 56) & 0xFF], r);
        for (int i = 14; i >= 0; --i) {
            KGCMUtil_128.multiplyX8(r, r);
            KGCMUtil_128.add(table[(int) (k[i >>> 3] >>> ((i & 7) << 3)) & 0xFF], r, r);
        }
        KGCMUtil_128.copy(r, k);
    }
}

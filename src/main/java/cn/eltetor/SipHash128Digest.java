/*
 * Extends Bouncy Castle's SipHash MAC to produce the 128-bit SipHash output. The reset override
 * applies the 0xee tweak to v1 after every re-initialisation from the key. The byte[] doFinal runs
 * two finalisation passes that yield 16 bytes, then resets itself ready for the next message. The
 * long-returning doFinal always throws, so callers must use the byte[] form.
 */
package cn.eltetor;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.macs.SipHash;
import org.bouncycastle.util.Pack;

public class SipHash128Digest
    extends SipHash
{
    public SipHash128Digest()
    {
    }

    public SipHash128Digest(
        int cRounds,
        int dRounds)
    {
        super(cRounds, dRounds);
    }

    @Override
    public String getAlgorithmName()
    {
        // c and d are the parent's compression and finalisation round counts, giving names such as
        // "SipHash128-2-4".
        return "SipHash128-" + c + "-" + d;
    }

    @Override
    public int getMacSize()
    {
        return 128 / 8;
    }

    @Override
    public long doFinal()
        throws DataLengthException, IllegalStateException
    {
        throw new UnsupportedOperationException("doFinal() is not supported");
    }

    @Override
    public int doFinal(
        byte[] out,
        int outOff)
        throws DataLengthException, IllegalStateException
    {
        // Moves the buffered partial-word bytes from the top into the low bytes. The shift is
        // split in two because Java masks shift counts to six bits, so a single shift of 64 when
        // wordPos is 0 would leave m unchanged. The top byte then holds the message length mod
        // 256; for example, 11 bytes means wordCount 1 and wordPos 3, giving 11.
        m = (m >>> ((7 - wordPos) << 3)) >>> 8;
        m |= (((wordCount << 3) + wordPos) & 0xffL) << 56;

        processMessageWord();
        // Uses 0xee on v2, rather than the 64-bit variant's 0xff, to start the first output half.
        v2 ^= 0xee;

        applySipRounds(d);

        long hlp1 = v0 ^ v1 ^ v2 ^ v3;

        // The 0xdd tweak on v1 separates the second output half from the first.
        v1 ^= 0xdd;

        applySipRounds(d);

        long hlp2 = v0 ^ v1 ^ v2 ^ v3;

        // Resets before writing the output, so the MAC is immediately ready for another message
        // under the same key.
        reset();
        
        // The first half goes to outOff and the second to outOff + 8, so out needs 16 bytes from
        // outOff.
        Pack.longToLittleEndian(hlp1, out, outOff);
        Pack.longToLittleEndian(hlp2, out, outOff + 8);

        return 128 / 8;
    }

    @Override
    public void reset()
    {
        // The parent reset re-derives v0 to v3 from the key; the 128-bit tweak must follow it
        // every time.
        super.reset();
        v1 ^= 0xee;
    }
}

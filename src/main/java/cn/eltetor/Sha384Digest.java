/*
 * SHA-384 digest built on BouncyCastle's LongDigest, which does the 64-bit block processing. This
 * class sets the SHA-384 starting state and emits 48 bytes taken from the first six of the eight
 * state words. State can be cloned through copy and the Memoable reset, or saved as bytes with
 * getEncodedState and restored with the byte[] constructor.
 */
package cn.eltetor;

import org.bouncycastle.crypto.digests.LongDigest;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.util.Pack;

public class Sha384Digest
        extends LongDigest {
    private static final int DIGEST_LENGTH = 48;

    /**
     * Standard constructor
     */
    public Sha384Digest() {
    }

    /**
     * Copy constructor.  This will copy the state of the provided
     * message digest.
     */
    public Sha384Digest(
            Sha384Digest t) {
        super(t);
    }

    public Sha384Digest(byte[] encodedState) {
        restoreState(encodedState);
    }

    @Override
    public int getDigestSize() {
        return DIGEST_LENGTH;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        finish();

        // Six big-endian 8-byte words give the 48 output bytes; H7 and H8 take part in hashing but
        // are not written, so out needs 48 free bytes from outOff.
        Pack.longToBigEndian(H1, out, outOff);
        Pack.longToBigEndian(H2, out, outOff + 8);
        Pack.longToBigEndian(H3, out, outOff + 16);
        Pack.longToBigEndian(H4, out, outOff + 24);
        Pack.longToBigEndian(H5, out, outOff + 32);
        Pack.longToBigEndian(H6, out, outOff + 40);

        // Resetting after output lets the same object hash a new message straight away.
        reset();

        return DIGEST_LENGTH;
    }

    @Override
    public byte[] getEncodedState() {
        byte[] encoded = new byte[getEncodedStateSize()];
        super.populateState(encoded);
        return encoded;
    }

    @Override
    public Memoable copy() {
        return new Sha384Digest(this);
    }

    @Override
    public void reset(Memoable encodedState) {
        // The cast throws ClassCastException for any other Memoable type.
        super.copyIn((Sha384Digest) encodedState);
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public void reset() {
        super.reset();

        /* SHA-384 initial hash value */
        H1 = 0xcbbb9d5dc1059ed8L;
        H2 = 0x629a292a367cd507L;
        H3 = 0x9159015a3070dd17L;
        H4 = 0x152fecd8f70e5939L;
        H5 = 0x67332667ffc00b31L;
        H6 = 0x8eb44a8768581511L;
        H7 = 0xdb0c2e0d64f98fa7L;
        H8 = 0x47b5481dbefa4fa4L;
    }
}

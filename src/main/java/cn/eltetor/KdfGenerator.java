/*
 * Derives key bytes from the password, salt and iteration count held by the Bouncy Castle base
 * generator, keying the HMac with the password and filling whole MAC-sized blocks. generateBytes
 * sets up the key and the block counter, and fillBlock computes each block. The three public
 * methods then cut the result into a key, or a key followed by an IV.
 */
package cn.eltetor;

/**
 * Builds key material block by block with a 4-byte big-endian counter, in the same structure as
 * PBKDF2, using an HMac around the given digest.
 */
public class KdfGenerator extends org.bouncycastle.crypto.PBEParametersGenerator {
    private org.bouncycastle.crypto.Mac digest;
    private byte[] buffer;

    public KdfGenerator() {
        this(org.bouncycastle.crypto.util.DigestFactory.createSHA1());
    }

    public KdfGenerator(org.bouncycastle.crypto.Digest digest) {
        this.digest = new org.bouncycastle.crypto.macs.HMac(digest);
        // buffer holds one MAC output and is reused for every round of every block.
        this.buffer = new byte[this.digest.getMacSize()];
    }

    /**
     * Fills one MAC-sized block at off. The first MAC covers the salt, when present, and then the
     * counter bytes; each further round MACs the previous output and XORs it into the block, so a
     * count of 1 gives the first MAC alone.
     */
    private void fillBlock(byte[] seed, int count, byte[] iBytes, byte[] dst, int off) {
        if (count == 0) {
            throw new IllegalArgumentException("iteration count must be at least 1.");
        } else {
            if (seed != null) {
                this.digest.update(seed, 0, seed.length);
            }

            this.digest.update(iBytes, 0, iBytes.length);
            this.digest.doFinal(this.buffer, 0);
            System.arraycopy(this.buffer, 0, dst, off, this.buffer.length);

            for(int i = 1; i < count; ++i) {
                this.digest.update(this.buffer, 0, this.buffer.length);
                this.digest.doFinal(this.buffer, 0);

                for(int j = 0; j != this.buffer.length; ++j) {
                    dst[off + j] ^= this.buffer[j];
                }
            }

        }
    }

    private byte[] generateBytes(int length) {
        int digestSize = this.digest.getMacSize();
        // Rounds up to whole blocks: with SHA-1's 20-byte MAC a 32-byte request gives 2 blocks and
        // 40 output bytes, which callers trim.
        int lastIBlock = (length + digestSize - 1) / digestSize;
        // The counter starts at zero and is bumped before each block, so the first block uses 1.
        byte[] dst = new byte[4];
        byte[] output = new byte[lastIBlock * digestSize];
        // The password keys the HMac once here; doFinal resets the MAC back to this key, so every
        // block and round reuses it.
        KeyParameter key = new KeyParameter(password);
        this.digest.init(key);
        int off = 0;

        for(int i = 1; i <= lastIBlock; ++i) {
            // increment the 4-byte big-endian block counter
            for(int j = 3; ++dst[j] == 0; --j) {
            }

            this.fillBlock(salt, iterationCount, dst, output, off);
            off += digestSize;
        }

        return output;
    }

    @Override
    public org.bouncycastle.crypto.CipherParameters generateDerivedMacParameters(int sizeInBits) {
        return this.generateDerivedParameters(sizeInBits);
    }

    @Override
    public org.bouncycastle.crypto.CipherParameters generateDerivedParameters(int sizeInBits) {
        // Bits are truncated to whole bytes, for example 100 bits gives 12 bytes.
        int sizeInBytes = sizeInBits / 8;
        byte[] dst = this.generateBytes(sizeInBytes);
        return new KeyParameter(dst, 0, sizeInBytes);
    }

    @Override
    public org.bouncycastle.crypto.CipherParameters generateDerivedParameters(int keySizeInBits, int ivSizeInBits) {
        int keySizeInBytes = keySizeInBits / 8;
        int ivLenBytes = ivSizeInBits / 8;
        int dataSize = keySizeInBytes + ivLenBytes;
        // The key takes the first bytes and the IV the ones directly after it.
        byte[] dst = this.generateBytes(dataSize);
        KeyParameter key = new KeyParameter(dst, 0, keySizeInBytes);
        org.bouncycastle.crypto.params.ParametersWithIV keyWithIv = new org.bouncycastle.crypto.params.ParametersWithIV(key, dst, keySizeInBytes, ivLenBytes);
        return keyWithIv;
    }
}

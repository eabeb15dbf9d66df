/*
 * BouncyCastle cipher parameters that hold their own copy of a run of key bytes.
 */
package cn.eltetor;

import org.bouncycastle.crypto.CipherParameters;

public class KeyBytes
        implements CipherParameters {
    byte[] bytes;

    public KeyBytes(byte[] source) {
        this(source, 0, source.length);
    }

    /**
     * The range is copied into a new array, so later changes to source do not reach it.
     */
    public KeyBytes(byte[] source, int offset, int length) {
        this.bytes = new byte[length];
        System.arraycopy(source, offset, this.bytes, 0, length);
    }

    /**
     * This returns the internal array itself, not a copy.
     */
    public byte[] getBytes() {
        return this.bytes;
    }
}

/*
 * Pairs a key with an IV as BouncyCastle cipher parameters and copies the IV array at
 * construction.
 */
package cn.eltetor;

public class SaltedKeyParameters
        implements org.bouncycastle.crypto.CipherParameters {
    private final KeyParameter key;
    private final byte[] iv;

    public SaltedKeyParameters(KeyParameter key, byte[] iv) {
        this.key = key;
        this.iv = org.bouncycastle.util.Arrays.clone(iv);
    }

    public KeyParameter getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }
}

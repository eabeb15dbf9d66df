package cn.eltetor;

/**
 * Holds a key and an IV. The IV is copied on the way in, but getIv returns the stored array.
 */
public class SaltedKeyParameters
        implements org.bouncycastle.crypto.j {
    private final vz1 key;
    private final byte[] iv;

    public SaltedKeyParameters(vz1 key, byte[] iv) {
        this.key = key;
        this.iv = org.bouncycastle.util.Arrays.clone(iv);
    }

    public vz1 getKey() {
        return key;
    }

    public byte[] getIv() {
        return iv;
    }
}

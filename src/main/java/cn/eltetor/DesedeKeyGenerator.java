/*
 * Generates odd-parity triple-DES keys through the Bouncy Castle key generator API and rejects
 * weak or degenerate ones. init must run before generateKey, because it supplies the random source
 * and the key length in bytes.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.DESedeParameters;

public class DesedeKeyGenerator extends org.bouncycastle.crypto.CipherKeyGenerator {
    private static final int MAX_TRIES = 20;

    @Override
    public byte[] generateKey() {
        int keyLength = this.strength;
        byte[] key = new byte[keyLength];
        int tries = 0;

        // Retry until the key is neither weak nor a degenerate EDE key
        do {
            this.random.nextBytes(key);
            org.bouncycastle.crypto.params.DESParameters.setOddParity(key);
        } while (++tries < MAX_TRIES && (DESedeParameters.isWeakKey(key, 0, keyLength) || !DESedeParameters.isRealEDEKey(key, 0)));

        // The loop can also end by running out of its 20 tries, so the key is checked again and an
        // exception is thrown if it still fails.
        if (DESedeParameters.isWeakKey(key, 0, keyLength) || !DESedeParameters.isRealEDEKey(key, 0)) {
            throw new IllegalStateException("Unable to generate DES-EDE key");
        }

        return key;
    }

    @Override
    public void init(org.bouncycastle.crypto.KeyGenerationParameters params) {
        this.random = params.getRandom();
        // Bits round up to bytes: 112 gives 14 and becomes 16, 168 or 0 becomes 24, and 128 and
        // 192 stay 16 and 24; anything else throws.
        int keyLength = (params.getStrength() + 7) / 8;
        this.strength = keyLength;
        if (keyLength != 0 && keyLength != 21) {
            if (keyLength == 14) {
                this.strength = 16;
            } else if (keyLength != 24 && keyLength != 16) {
                throw new IllegalArgumentException("DESede key must be 192 or 128 bits long.");
            }
        } else {
            this.strength = 24;
        }

    }
}

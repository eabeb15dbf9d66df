/*
 * Holds the inputs to a counter-mode key derivation: a required seed, an optional label and
 * context, and a counter length. The constructor copies each array it is given and replaces a null
 * label or context with an empty array, so those getters never return null.
 */
package cn.eltetor;

/**
 * Parameters for a counter-mode KDF: the seed (Ki), a label, a context and the counter length.
 */
public final class KdfCounterParameters
        implements org.bouncycastle.crypto.DerivationParameters {
    private byte[] seed;
    private byte[] label;
    private byte[] context;
    private int counterLength;

    public KdfCounterParameters(byte[] seed, byte[] context, int counterLength) {
        // Delegates with a null label, which is stored as an empty array.
        this(seed, null, context, counterLength);
    }

    public KdfCounterParameters(byte[] seed, byte[] label, byte[] context, int counterLength) {
        // Only the seed is required; label and context may be null.
        if (seed == null) {
            throw new IllegalArgumentException("A KDF requires Ki (a seed) as input");
        }
        this.seed = org.bouncycastle.util.Arrays.clone(seed);
        if (label == null) {
            this.label = new byte[0];
        } else {
            this.label = org.bouncycastle.util.Arrays.clone(label);
        }
        if (context == null) {
            this.context = new byte[0];
        } else {
            this.context = org.bouncycastle.util.Arrays.clone(context);
        }
        // Only 8, 16, 24 and 32 pass; any other value throws after the arrays were copied, so no
        // object results.
        if (counterLength == 8 || counterLength == 16 || counterLength == 24 || counterLength == 32) {
            this.counterLength = counterLength;
            return;
        }
        throw new IllegalArgumentException("Length of counter should be 8, 16, 24 or 32");
    }

    public byte[] getContext() {
        return org.bouncycastle.util.Arrays.clone(this.context);
    }

    public byte[] getLabel() {
        return org.bouncycastle.util.Arrays.clone(this.label);
    }

    /**
     * Returns a fresh copy, the same as getContext.
     */
    public byte[] getContextCopy() {
        return org.bouncycastle.util.Arrays.clone(this.context);
    }

    public byte[] getSeed() {
        return this.seed;
    }

    public int getCounterLength() {
        return this.counterLength;
    }
}

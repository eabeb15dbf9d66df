package cn.eltetor;

public final class KdfParameters implements org.bouncycastle.crypto.DerivationParameters
{

    /**
     * Used only by create, which marks the counter as unused but still reports this length.
     */
    private static final int defaultCounterLength = 32;

    private final byte[] seed;
    private final byte[] fixedInfo;
    private final int counterLength;
    private final boolean useCounter;

    /**
     * Create a new KDF parameter that adds a counter of the given length to the input.
     *
     * @param seed  a seed where the KDF generates from.
     * @param fixedInfo fixedInfo ideally transfer contextual and application
     * specific information, is optional while {@code null} is given.
     * @param counterLength length of counter in bits, it must be 8, 16, 24 or 32.
     */
    public static KdfParameters withCounter(
            byte[] seed,
            byte[] fixedInfo,
            int counterLength)
    {
        return new KdfParameters(seed, fixedInfo, counterLength, true);
    }

    /**
     * Create a new KDF parameter without a counter in the input; the counter length is 32.
     *
     * @param seed  a seed where the KDF generates from.
     * @param fixedInfo fixedInfo ideally transfer contextual and application
     * specific information, is optional while {@code null} is given.
     */
    public static KdfParameters create(byte[] seed, byte[] fixedInfo)
    {
        return new KdfParameters(seed, fixedInfo, defaultCounterLength, false);
    }

    /**
     * Copies seed and fixedInfo; a {@code null} seed or a counter length other than
     * 8, 16, 24 or 32 is rejected.
     */
    private KdfParameters(byte[] seed, byte[] fixedInfo, int counterLength, boolean useCounter)
    {
        // The seed is checked before any copying, so a null seed fails before fixedInfo or the
        // counter length are looked at.
        if (seed == null)
        {
            throw new IllegalArgumentException("A KDF requires Ki (a seed) as input");
        }

        this.seed = org.bouncycastle.util.Arrays.clone(seed);

        // A null fixedInfo becomes an empty array, so getFixedInfo never returns null.
        if (fixedInfo == null)
        {
            this.fixedInfo = new byte[0];
        }
        else
        {
            this.fixedInfo = org.bouncycastle.util.Arrays.clone(fixedInfo);
        }

        // Only whole-byte counters of one to four bytes are accepted. create always passes 32, so
        // only withCounter can fail here.
        if (counterLength != 8 && counterLength != 16 && counterLength != 24 && counterLength != 32) {
            throw new IllegalArgumentException("Length of counter should be 8, 16, 24 or 32");
        }

        this.counterLength = counterLength;
        this.useCounter = useCounter;
    }

    /**
     * Return the fixed input data which is used by KDF.
     * @return the fixed input data.
     */
    public byte[] getFixedInfo()
    {
        return org.bouncycastle.util.Arrays.clone(fixedInfo);
    }

    /**
     * Return the seed, which KDF generates from.
     * @return the seed.
     */
    public byte[] getSeed()
    {
        return seed;
    }

    /**
     * Return the counter length in bits.
     * It is 32 while it is created by {@link #create(byte[], byte[])} ;
     * @return the counter length.
     */
    public int getCounterLength()
    {
        return counterLength;
    }

    /**
     * Return whether use counter at the input of KDF.
     * @return {@code true} while use counter, otherwise false.
     */
    public boolean usesCounter()
    {
        return useCounter;
    }
}

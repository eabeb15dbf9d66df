package cn.eltetor;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

/**
 * Key-generation settings for probable-prime search: the strength in bits, a certainty, a count of
 * small primes and a fast-check flag. The count must be even and at least 30; for example, 31
 * fails the even check, 28 fails the minimum and 30 passes. A negative odd count gives -1 for % 2,
 * but the minimum still rejects it.
 */
public class ProbablePrimeParams
    extends KeyGenerationParameters
{
    private int certainty;
    private boolean fastCheck = false;
    private int smallPrimeCount;

    public ProbablePrimeParams(SecureRandom random, int hBits, int certainty, int cntSmallPrimes)
    {
        this(random, hBits, certainty, cntSmallPrimes, false);
    }

    public ProbablePrimeParams(SecureRandom random, int hBits, int certainty, int cntSmallPrimes, boolean fastCheck)
    {
        super(random, hBits);

        this.certainty = certainty;

        if (cntSmallPrimes % 2 == 1)
        {
            throw new IllegalArgumentException("cntSmallPrimes must be a multiple of 2");
        }
        if (cntSmallPrimes < 30)
        {
            throw new IllegalArgumentException("cntSmallPrimes must be >= 30 for security reasons");
        }

        this.smallPrimeCount = cntSmallPrimes;
        this.fastCheck = fastCheck;
    }

    public int getCertainty()
    {
        return certainty;
    }

    public int getSmallPrimeCount()
    {
        return smallPrimeCount;
    }

    public boolean isFastCheck()
    {
        return fastCheck;
    }
}

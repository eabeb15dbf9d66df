package cn.eltetor;

import java.security.SecureRandom;

/**
 * Only the random source varies; every instance passes the same 255.
 */
public class SecureRandomBuilder
    extends org.bouncycastle.crypto.KeyGenerationParameters
{
    /**
     * Uses the given random source with a fixed strength of 255.
     *
     * @param random the source of randomness
     */
    public SecureRandomBuilder(SecureRandom random)
    {
        super(random,255);
    }
}

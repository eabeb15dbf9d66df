/*
 * BouncyCastle key generation parameters with the strength fixed at 256 bits.
 */
package cn.eltetor;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

public class Key256Generator
    extends KeyGenerationParameters
{
    public Key256Generator(SecureRandom random)
    {
        // The parent stores the caller's random source and a strength of 256.
        super(random, 256);
    }
}

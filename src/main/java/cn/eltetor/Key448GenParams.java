/*
 * Key generation parameters that pair the caller's SecureRandom with a fixed strength of 448.
 */
package cn.eltetor;

import java.security.SecureRandom;

public class Key448GenParams
    extends org.bouncycastle.crypto.KeyGenerationParameters
{
    public Key448GenParams(SecureRandom random)
    {
        super(random, 448);
    }
}

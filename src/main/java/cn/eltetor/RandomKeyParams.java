/*
 * ElGamal key generation parameters whose strength is the bit length of the modulus p, which is
 * computed before the superclass constructor runs; the ElGamal parameters stay available through
 * getParams.
 */
package cn.eltetor;

import java.security.SecureRandom;

import org.bouncycastle.crypto.params.ElGamalParameters;

public class RandomKeyParams
    extends org.bouncycastle.crypto.KeyGenerationParameters
{
    private ElGamalParameters params;

    public RandomKeyParams(SecureRandom random, ElGamalParameters params)
    {
        super(random, bitLengthOf(params));
        this.params = params;
    }

    static int bitLengthOf(ElGamalParameters params)
    {
        return params.getP().bitLength();
    }

    public ElGamalParameters getParams()
    {
        return params;
    }
}

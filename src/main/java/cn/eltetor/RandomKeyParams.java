package cn.eltetor;

import java.security.SecureRandom;

public class RandomKeyParams
    extends org.bouncycastle.crypto.KeyGenerationParameters
{
    private DomainParams2 params;

    public RandomKeyParams(SecureRandom random, DomainParams2 params)
    {
        // The strength handed to the superclass is the modulus bit length; a 2048-bit modulus
        // gives 2048. params must be non-null.
        super(random, bitLengthOf(params));
        this.params = params;
    }

    static int bitLengthOf(DomainParams2 params)
    {
        return params.getModulus().bitLength();
    }

    public DomainParams2 getParams()
    {
        return params;
    }
}

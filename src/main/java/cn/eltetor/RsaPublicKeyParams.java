package cn.eltetor;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;

public class RsaPublicKeyParams
        implements CipherParameters
{
    private BigInteger exponent;
    private RsaKeyBase params;

    public RsaPublicKeyParams(RsaKeyBase params, BigInteger exponent)
    {
        // Rejects private CRT key parameters. Any other RsaKeyBase, including null, is accepted.
        if ((params instanceof RsaPrivateCrtKeyParameters)) {
            throw new IllegalArgumentException("RSA parameters should be for a public key");
        }
        this.params = params;
        this.exponent = exponent;
    }

    public BigInteger getExponent()
    {
        return this.exponent;
    }

    public RsaKeyBase getParameters()
    {
        return this.params;
    }
}

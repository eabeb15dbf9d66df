/*
 * Bundles RSA key parameters with a separate BigInteger exponent into one Bouncy Castle
 * CipherParameters object. Both values are stored as given and only read back through the getters.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.RSAKeyParameters;
import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;

public class RsaPublicKeyParams
        implements CipherParameters
{
    /**
     * Kept apart from any exponent inside params; nothing here compares or combines the two.
     */
    private BigInteger exponent;
    private RSAKeyParameters params;

    public RsaPublicKeyParams(RSAKeyParameters params, BigInteger exponent)
    {
        // Rejects private CRT key parameters. Any other RSAKeyParameters, including null, is accepted.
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

    public RSAKeyParameters getParameters()
    {
        return this.params;
    }
}

/*
 * Holds a secret BigInteger x alongside TripleKeyParams, passing true to the parent constructor
 * and returning x unchanged from getSecretValue.
 */
package cn.eltetor;

import java.math.BigInteger;

public class DhPrivateKey
    extends SignerKeyParams
{
    private BigInteger     x;

    public DhPrivateKey(
        BigInteger              x,
        TripleKeyParams         dhl)
    {
        super(true, dhl);

        this.x = x;
    }

    public BigInteger getSecretValue()
    {
        return x;
    }
}

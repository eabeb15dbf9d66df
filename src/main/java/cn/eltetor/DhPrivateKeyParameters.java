/*
 * Pairs a private BigInteger with TripleKeyParams, passing false to SignerKeyParams; the value is
 * returned as given.
 */
package cn.eltetor;

import java.math.BigInteger;

public class DhPrivateKeyParameters
    extends SignerKeyParams
{
    private BigInteger      privateValue;

    public DhPrivateKeyParameters(
        BigInteger      privateValue,
        TripleKeyParams params)
    {
        super(false, params);

        this.privateValue = privateValue;
    }

    public BigInteger getPrivateValue()
    {
        return privateValue;
    }
}

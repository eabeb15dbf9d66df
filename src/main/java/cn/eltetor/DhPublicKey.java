package cn.eltetor;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DHKeyParameters;
import org.bouncycastle.crypto.params.DHParameters;

public class DhPublicKey
    extends DHKeyParameters
{
    private static final BigInteger ONE = BigInteger.valueOf(1);
    private static final BigInteger TWO = BigInteger.valueOf(2);

    private BigInteger     y;

    public DhPublicKey(
        BigInteger      y,
        DHParameters dhParams)
    {
        super(false, dhParams);

        this.y = validatePublicValue(dhParams, y);
    }

    /**
     * y is accepted only if 2 <= y <= p-2 and, when q is given, y^q mod p == 1. For example, with p=23 and q=11, y=4
     * passes and y=5 fails. Null params skip the check.
     */
    private BigInteger validatePublicValue(DHParameters params, BigInteger y)
    {
        if (params != null)
        {
            if (TWO.compareTo(y) > 0 || params.getP().subtract(TWO).compareTo(y) < 0 || (params.getQ() != null && !ONE.equals(y.modPow(params.getQ(), params.getP()))))
            {
                throw new IllegalArgumentException("y value does not appear to be in correct group");
            }
            else
            {
                return y;
            }
        }
        else
        {
            return y;
        }
    }

    public BigInteger getPublicValue()
    {
        return y;
    }
}

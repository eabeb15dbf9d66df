/*
 * Extends DomainParams with a private scalar and a Vector, passing true with p, n and h to the
 * superclass; both extra values are kept as given and returned unchanged.
 */
package cn.eltetor;

import java.math.BigInteger;
import java.util.Vector;

public class PrivateKeyParams
    extends DomainParams
{
    private BigInteger scalar;
    private Vector vectors;

    public PrivateKeyParams(
        BigInteger    p,
        BigInteger  n,
        int               h,
        Vector   vectors,
        BigInteger    scalar)
    {
        super(true, p, n, h);

        this.vectors = vectors;
        this.scalar = scalar;
    }

    public BigInteger getScalar()
    {
        return scalar;
    }

    public Vector getVectors()
    {
        return vectors;
    }
}

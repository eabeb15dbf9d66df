/*
 * Holds g, p and q, optionally with GOST 3410 validation parameters, as a Bouncy Castle
 * CipherParameters. The values are set only by the constructors and compared by value.
 */
package cn.eltetor;

import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.GOST3410ValidationParameters;

public class TripleKeyParams implements CipherParameters
{
    private BigInteger g;
    private BigInteger p;
    private BigInteger q;
    private GOST3410ValidationParameters params;

    /**
     * This form leaves params null, so getParams returns null.
     */
    public TripleKeyParams(BigInteger g, BigInteger p, BigInteger q)
    {
        this.g = g;
        this.p = p;
        this.q = q;
    }

    public TripleKeyParams(BigInteger g, BigInteger p, BigInteger q, GOST3410ValidationParameters params)
    {
        this.q = q;
        this.g = g;
        this.p = p;
        this.params = params;
    }

    public BigInteger getG()
    {
        return this.g;
    }

    public BigInteger getP()
    {
        return this.p;
    }

    public BigInteger getQ()
    {
        return this.q;
    }

    public GOST3410ValidationParameters getParams()
    {
        return this.params;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof TripleKeyParams))
        {
            return false;
        }
        TripleKeyParams other = (TripleKeyParams)object;
        // params is ignored here, as it is in hashCode.
        return (other.getP().equals(this.p)) && (other.getQ().equals(this.q)) && (other.getG().equals(this.g));
    }

    /**
     * XOR of the three hashes, so swapping values among g, p and q gives the same hash; equals
     * still tells such objects apart.
     */
    public int hashCode()
    {
        return this.g.hashCode() ^ this.p.hashCode() ^ this.q.hashCode();
    }
}

package cn.eltetor;

import org.bouncycastle.crypto.params.RSAKeyParameters;
import java.math.BigInteger;

/**
 * RSA private keys with all of the CRT parameters are represented by an instance of
 * RsaPrivateCrtKeyParameters.
 */
public class RsaPrivateCrtKeyParameters
    extends RSAKeyParameters
{
    /**
     * Values are stored as given, with no check against the modulus. Example: p=61, q=53, n=3233,
     * e=17, d=2753 give dP=d mod 60=53, dQ=d mod 52=49, qInv=53⁻¹ mod 61=38.
     */
    private BigInteger e, p, q, dP, dQ, qInv;

    /**
     * A private (private) CRT parameter key.
     *
     * @param modulus the RSA modulus.
     * @param publicExponent the RSA public exponent.
     * @param privateExponent the RSA private exponent.
     * @param p the prime P.
     * @param q the prime Q.
     * @param dP the prime exponent for P.
     * @param dQ the prime exponent for Q.
     * @param qInv the CRT coefficient.
     */
    public RsaPrivateCrtKeyParameters(
        BigInteger       modulus,
        BigInteger       publicExponent,
        BigInteger       privateExponent,
        BigInteger       p,
        BigInteger       q,
        BigInteger       dP,
        BigInteger       dQ,
        BigInteger       qInv)
    {
        // The base holds the modulus and the private exponent. The public exponent is kept only in
        // this class.
        super(true, modulus, privateExponent);

        this.e = publicExponent;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }
  
    public BigInteger getDP()
    {
      return dP;
    }

    public BigInteger getDQ()
    {
      return dQ;
    }

    public BigInteger getP()
    {
      return p;
    }
    
    public BigInteger getPublicExponent()
    {
      return e;
    }

    public BigInteger getQ()
    {
      return q;
    }

    public BigInteger getQInv()
    {
      return qInv;
    }
}

/*
 * Builds ElGamal group parameters from the settings stored by init, which must be called first.
 * PrimeGenerator yields two primes and a value is derived from them; the first prime becomes the
 * modulus and the derived value the generator.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.ElGamalParameters;
import java.math.BigInteger;
import java.security.SecureRandom;

public class KeyPairBuilder
{
    private int bitLength;
    private int certainty;
    private SecureRandom random;

    public ElGamalParameters generateKeyPair()
    {
        BigInteger[] p = PrimeGenerator.generatePrimes(bitLength, certainty, random);
        BigInteger p0 = p[0];
        BigInteger q = PrimeGenerator.deriveFromPrimes(p0, p[1], random);
        return new ElGamalParameters(p0, q);
    }

    public void init(int size, int certainty, SecureRandom random)
    {
        this.bitLength = size;
        this.certainty = certainty;
        this.random = random;
    }
}

package cn.eltetor;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.BigIntegers;

/**
 * Safe primes p = 2q + 1 and a generator of the order-q subgroup, for ElGamal/DH parameters.
 */
class PrimeGenerator
{
    private static final BigInteger ONE = BigInteger.valueOf(1);
    private static final BigInteger TWO = BigInteger.valueOf(2);

    /**
     * Returns {p, q} with p of size bits, both prime with the given certainty.
     */
    static BigInteger[] generatePrimes(int size, int certainty, SecureRandom random)
    {
        BigInteger p, q;
        do
        {
            q = BigIntegers.createRandomPrime(size - 1, 2, random);
            p = q.shiftLeft(1).add(ONE);
        }
        while (!p.isProbablePrime(certainty) || (certainty > 2 && !q.isProbablePrime(certainty - 2)));
        return new BigInteger[] { p, q };
    }

    /**
     * A random square mod p other than 1, so it generates the subgroup of order q.
     */
    static BigInteger deriveFromPrimes(BigInteger p, BigInteger q, SecureRandom random)
    {
        BigInteger pMinusTwo = p.subtract(TWO);
        BigInteger g;
        do
        {
            BigInteger h = BigIntegers.createRandomInRange(TWO, pMinusTwo, random);
            g = h.modPow(TWO, p);
        }
        while (g.equals(ONE));
        return g;
    }
}

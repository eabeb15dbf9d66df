/*
 * Picks a random private exponent for given Diffie-Hellman parameters, and modPow2 computes the
 * matching public value g^x mod p. Both ways of drawing the exponent repeat until its NAF weight
 * reaches a quarter of the bit length.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.math.ec.WNafUtil;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.BigIntegers;

class SecretValueGenerator
{
    static final SecretValueGenerator INSTANCE = new SecretValueGenerator();

    private static final BigInteger ONE = BigInteger.valueOf(1);
    private static final BigInteger TWO = BigInteger.valueOf(2);

    private SecretValueGenerator()
    {
    }

    BigInteger randomBigInteger(DHParameters domain, SecureRandom random) {

        int bitLength = domain.getL();
        if (bitLength != 0)
        {
            // With L = 256 the value has bit 255 set and needs a NAF weight of at least 64.
            int minInitialWeight = bitLength >>> 2;

            BigInteger x;
            do {
                x = BigIntegers.createRandomBigInteger(bitLength, random).setBit(bitLength - 1);
            } while (WNafUtil.getNafWeight(x) < minInitialWeight);

            return x;
        }


        // Without L the range is [2^(m-1), q-2], using 2 when m is 0 and p when q is absent. For
        // example, m = 160 gives a lower bound of 2^159.
        BigInteger min = TWO;
        int minBits = domain.getM();
        if (minBits != 0)
        {
            min = ONE.shiftLeft(minBits - 1);
        }
        BigInteger max = domain.getQ();
        if (max == null)
        {
            max = domain.getP();
        }
        max = max.subtract(TWO);
        int minWeight = max.bitLength() >>> 2;

        BigInteger x;
        do {
            x = BigIntegers.createRandomInRange(min, max, random);
        } while (WNafUtil.getNafWeight(x) < minWeight);

        return x;
    }

    BigInteger modPow2(DHParameters domain, BigInteger x)
    {
        return domain.getG().modPow(x, domain.getP());
    }
}

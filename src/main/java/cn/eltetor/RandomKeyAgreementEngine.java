/*
 * getValue uses rejection sampling: numbers of n's bit length are drawn until one lies in range,
 * and since n is at least half of that bit range, more than about half of the draws are accepted.
 * initialize must run before getValue, or q is null. verify always throws and isReady always
 * returns false.
 */
package cn.eltetor;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.BigIntegers;

/**
 * Random k for DSA-style signatures: each value is drawn uniformly from [1, n).
 */
public class RandomKeyAgreementEngine implements KeyAgreementEngine {
    private BigInteger q;
    private SecureRandom random;

    @Override
    public void initialize(BigInteger n, SecureRandom random) {
        this.q = n;
        this.random = random;
    }

    @Override
    public void verify(BigInteger n, BigInteger d, byte[] message) {
        throw new IllegalStateException("Operation not supported");
    }

    @Override
    public BigInteger getValue() {
        int qBitLength = q.bitLength();
        BigInteger k;
        do {
            k = BigIntegers.createRandomBigInteger(qBitLength, random);
        } while (k.signum() < 1 || k.compareTo(q) >= 0);
        return k;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}

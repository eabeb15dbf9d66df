/*
 * Key-agreement engine contract: given a private BigInteger and randomness, checked against P, g
 * and an encoded public value, yielding a BigInteger.
 */
package cn.eltetor;

import java.math.BigInteger;
import java.security.SecureRandom;

public interface KeyAgreementEngine {

    public void initialize(
            BigInteger staticPrivateValue, SecureRandom random);

    public void verify(BigInteger P, BigInteger g, byte[] staticPublicValueEncoding);

    public BigInteger getValue();

    public boolean isReady();
}

/*
 * Signs and verifies with a discrete-log scheme over key parameters p, q and g. The message bytes
 * are reversed and read as a positive integer m. Signing picks a random k below q and returns r =
 * (g^k mod p) mod q and s = (k·m + x·r) mod q, where x is the key's secret value. Verification
 * inverts m modulo q and recombines s and r to rebuild r. init must be called first. For signing
 * it takes the random source from a ParametersWithRandom, or otherwise from the registrar's
 * default. For verification it only stores the key.
 */
package cn.eltetor;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DsaSigner
    implements org.bouncycastle.crypto.DSAExt
{
    SignerKeyParams key;
    SecureRandom random;

    @Override
    public void init(
        boolean forSigning,
        org.bouncycastle.crypto.CipherParameters param)
    {
        if (forSigning)
        {
            if (param instanceof org.bouncycastle.crypto.params.ParametersWithRandom)
            {
                org.bouncycastle.crypto.params.ParametersWithRandom p = (org.bouncycastle.crypto.params.ParametersWithRandom)param;

                this.random = p.getRandom();
                this.key = (DhPrivateKey)p.getParameters();
            }
            else
            {
                this.random = org.bouncycastle.crypto.CryptoServicesRegistrar.getSecureRandom();
                this.key = (DhPrivateKey)param;
            }
        }
        else
        {
            this.key = (DhPrivateKeyParameters)param;
        }
    }

    /**
     * generate a signature for the given message using the key we were
     * initialised with. The message bytes are taken in reverse order.
     *
     * @param message the message that will be verified later.
     */
    @Override
    public BigInteger[] generateSignature(
        byte[] message)
    {
        // Reversal makes the last message byte the most significant, so the bytes {0x01, 0x02}
        // give m = 0x0201 = 513.
        byte[] hash = org.bouncycastle.util.Arrays.reverse(message);
        BigInteger m = new BigInteger(1, hash);
        BigInteger k;
        TripleKeyParams params = this.key.getParameters();
        do
        {
            // Rejection sampling draws as many bits as q has and retries until the value is below
            // q. For a 256-bit q, each draw lies in 0 to 2^256 − 1.
            k = org.bouncycastle.util.BigIntegers.createRandomBigInteger(params.getQ().bitLength(), random);
        }
        while (k.compareTo(params.getQ()) >= 0);

        BigInteger r = params.getG().modPow(k, params.getP()).mod(params.getQ());
        BigInteger s = k.multiply(m).add(((DhPrivateKey)key).getSecretValue().multiply(r)).mod(params.getQ());

        return new BigInteger[] { r, s };
    }

    /**
     * return true if the value r and s represent a signature for
     * the passed in message.
     */
    @Override
    public boolean verifySignature(
        byte[] message,
        BigInteger r,
        BigInteger s)
    {
        byte[] hash = org.bouncycastle.util.Arrays.reverse(message);
        BigInteger m = new BigInteger(1, hash);
        BigInteger zero = BigInteger.valueOf(0);
        TripleKeyParams params = this.key.getParameters();
        BigInteger val;
        BigInteger w;
        BigInteger v;

        // r and s must both lie strictly between 0 and q, and a value outside that range fails
        // before any exponentiation.
        if (zero.compareTo(r) >= 0 || params.getQ().compareTo(r) <= 0)
        {
            return false;
        }

        if (zero.compareTo(s) >= 0  || params.getQ().compareTo(s) <= 0)
        {
            return false;
        }

        // By Fermat's little theorem, m^(q−2) mod q is the inverse of m modulo q when q is prime.
        w = m.modPow(params.getQ().subtract(new BigInteger("2")), params.getQ());

        val = s.multiply(w).mod(params.getQ());
        // (q − r)·w gives −r/m modulo q without producing a negative value.
        v = params.getQ().subtract(r).multiply(w).mod(params.getQ());

        // Computes (g^(s/m) · K^(−r/m) mod p) mod q, where K is the key's getPrivateValue. A valid
        // signature reproduces r exactly.
        return params.getG().modPow(val, params.getP()).multiply(((DhPrivateKeyParameters)key).getPrivateValue().modPow(v, params.getP())).mod(params.getP()).mod(params.getQ()).equals(r);
    }

    @Override
    public BigInteger getOrder() {
        // q bounds k, r and s throughout this class.
        return key.getParameters().getQ();
    }
}

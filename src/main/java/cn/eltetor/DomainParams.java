/*
 * Holds a prime, an order and an integer cofactor, with the flag passed to AsymmetricKeyParameter.
 * The values are stored as given, without validation.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import java.math.BigInteger;

/**
 * Holds the prime, order and cofactor, together with the compressed flag passed to AsymmetricKeyParameter.
 */
public class DomainParams extends AsymmetricKeyParameter {

    private BigInteger prime;
    private BigInteger order;
    int cofactor;

    /**
     * The first argument goes straight to the AsymmetricKeyParameter constructor.
     */
    public DomainParams(boolean compressed, BigInteger prime, BigInteger order, int cofactor) {
        super(compressed);
        this.prime = prime;
        this.order = order;
        this.cofactor = cofactor;
    }

    public BigInteger getPrime() {
        return prime;
    }

    public int getCofactor() {
        return cofactor;
    }

    public BigInteger getOrder() {
        return order;
    }
}

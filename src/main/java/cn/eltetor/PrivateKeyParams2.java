package cn.eltetor;

import java.math.BigInteger;

public class PrivateKeyParams2
        extends KeyParameters {
    private BigInteger value;

    /**
     * Always passes true to the superclass constructor.
     */
    public PrivateKeyParams2(BigInteger value, DomainParameters parameters) {
        super(true, parameters);
        this.value = value;
    }

    public BigInteger getValue() {
        return this.value;
    }
}

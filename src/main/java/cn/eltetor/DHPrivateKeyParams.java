/*
 * Diffie-Hellman private key parameters. The superclass receives true as its private-key flag
 * together with the group parameters, and the secret value is kept here for getValue.
 */
package cn.eltetor;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.DHKeyParameters;
import org.bouncycastle.crypto.params.DHParameters;

public class DHPrivateKeyParams
        extends DHKeyParameters {
    private BigInteger value;

    /**
     * Always passes true to the superclass constructor.
     */
    public DHPrivateKeyParams(BigInteger value, DHParameters parameters) {
        super(true, parameters);
        this.value = value;
    }

    public BigInteger getValue() {
        return this.value;
    }
}

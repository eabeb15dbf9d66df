/*
 * Wraps a BigInteger as a Bouncy Castle Diffie-Hellman key that is always marked private, because
 * true is passed to the superclass flag. Equality and hashing combine the value with the inherited
 * key fields, so value must be non-null.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.DHKeyParameters;
import org.bouncycastle.crypto.params.DHParameters;
import java.math.BigInteger;

public class BigIntegerKeyParameters extends DHKeyParameters {
    private BigInteger value;

    public BigIntegerKeyParameters(BigInteger value, DHParameters params) {
        super(true, params);

        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }

    public boolean equals(Object o) {
        if (!(o instanceof BigIntegerKeyParameters)) {
            return false;
        }

        BigIntegerKeyParameters other = (BigIntegerKeyParameters) o;

        return other.getValue().equals(this.value) && super.equals(o);
    }

    public int hashCode() {
        return value.hashCode() ^ super.hashCode();
    }
}

/*
 * Holds two BigInteger values that are set once in the constructor and read back through getFirst
 * and getSecond; the class has no setters.
 */
package cn.eltetor;

import java.math.BigInteger;

public class BigIntegerPair {

    private BigInteger first;
    private BigInteger second;

    public BigIntegerPair(BigInteger first, BigInteger second) {
        this.first = first;
        this.second = second;
    }

    public BigInteger getFirst() {
        return this.first;
    }

    public BigInteger getSecond() {
        return this.second;
    }
}

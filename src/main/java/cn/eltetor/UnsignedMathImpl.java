/*
 * Treats int and long bit patterns as unsigned. Ints are widened to long with the top bits masked
 * off; longs are halved, divided and corrected by one step. A zero divisor throws
 * ArithmeticException.
 */
package cn.eltetor;

/**
 * Unsigned division and remainder on int and long bit patterns.
 */
abstract class UnsignedMathImpl {

    static int uintDivide(int dividend, int divisor) {
        return (int) ((dividend & 0xFFFFFFFFL) / (divisor & 0xFFFFFFFFL));
    }

    static int uintRemainder(int dividend, int divisor) {
        return (int) ((dividend & 0xFFFFFFFFL) % (divisor & 0xFFFFFFFFL));
    }

    static long ulongDivide(long dividend, long divisor) {
        if (divisor < 0) {
            return Long.compareUnsigned(dividend, divisor) < 0 ? 0 : 1;
        }
        if (dividend >= 0) {
            return dividend / divisor;
        }
        // For -1 divided by 10: (2^63-1)/10 doubled is 1844674407370955160, the remainder 15 is at
        // least 10, so the result is 1844674407370955161.
        long quotient = ((dividend >>> 1) / divisor) << 1;
        long rem = dividend - quotient * divisor;
        return quotient + (Long.compareUnsigned(rem, divisor) >= 0 ? 1 : 0);
    }

    static long ulongRemainder(long dividend, long divisor) {
        return dividend - ulongDivide(dividend, divisor) * divisor;
    }
}

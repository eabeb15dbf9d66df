package cn.eltetor;

@kotlin.Metadata(
    bv = {1, 0, 3},
    k = 4,
    d1 = "cn/gx/city/z21",
    d2 = {},
    mv = {1, 5, 1}
)
public final class UnsignedMathKt extends UnsignedMathImpl {

    // Only static methods are offered, each passing its arguments unchanged to UnsignedMathImpl.
    private UnsignedMathKt() {
        // This class is never instantiated
    }

    /** Divides one unsigned [Int] by another, and returns an unsigned [Int] result. */
    @kotlin.SinceKotlin(version = "1.5")
    @kotlin.OptIn(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    public static int uintDivide(int $this$divide, int other) {
        return UnsignedMathImpl.uintDivide($this$divide, other);
    }

    /** Divides one unsigned [Long] by another, and returns an unsigned [Long] result. */
    @kotlin.SinceKotlin(version = "1.5")
    @kotlin.OptIn(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    public static long ulongDivide(long $this$divide, long other) {
        return UnsignedMathImpl.ulongDivide($this$divide, other);
    }

    /** Gets the remainder of dividing one unsigned [Int] by another, and returns an unsigned [Int] result. */
    @kotlin.SinceKotlin(version = "1.5")
    @kotlin.OptIn(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    public static int uintRemainder(int $this$rem, int other) {
        return UnsignedMathImpl.uintRemainder($this$rem, other);
    }

    /** Gets the remainder of dividing one unsigned [Long] by another, and returns an unsigned [Long] result. */
    @kotlin.SinceKotlin(version = "1.5")
    @kotlin.OptIn(markerClass = kotlin.ExperimentalUnsignedTypes.class)
    public static long ulongRemainder(long $this$rem, long other) {
        return UnsignedMathImpl.ulongRemainder($this$rem, other);
    }
}

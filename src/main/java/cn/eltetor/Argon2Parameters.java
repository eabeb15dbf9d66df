/*
 * Holds the inputs for an Argon2 hash: type, version, iteration count, memory cost, lane count,
 * password, salt, secret and a char-to-byte converter. Builder starts from defaults and build()
 * passes its values to the private constructor. The defaults are Argon2i, version 0x13, 3
 * iterations, memory cost 4096, 1 lane and UTF-8. Byte arrays are cloned when the builder receives
 * them, again in the constructor, and on every getter, so no caller ever holds the stored arrays.
 * Numeric values are kept as given, with no range checks.
 */
package cn.eltetor;

import org.bouncycastle.crypto.CharToByteConverter;
import org.bouncycastle.crypto.PasswordConverter;

/**
 * Immutable parameters for Argon2.
 * See {@link Builder} for building them.
 */
public class Argon2Parameters
{
    /**
     * Type codes passed to Builder(int); the no-argument Builder uses ARGON2_I.
     */
    public static final int ARGON2_D  = 0x00;

    public static final int ARGON2_I  = 0x01;

    public static final int ARGON2_ID = 0x02;

    /**
     * Version values; DEFAULT_VERSION selects 0x13.
     */
    public static final int ARGON2_VERSION_10 = 0x10;
    public static final int ARGON2_VERSION_13 = 0x13;

    private static final int DEFAULT_ITERATIONS = 3;
    /**
     * Kept as an exponent; the Builder turns it into 1 << 12 = 4096 for the default memory cost.
     */
    private static final int DEFAULT_MEMORY_COST = 12;          // log2(4096) = 12
    private static final int DEFAULT_LANES = 1;
    private static final int DEFAULT_TYPE = ARGON2_I;
    private static final int DEFAULT_VERSION = ARGON2_VERSION_13;

    private final byte[]   password;
    private final byte[]   salt;
    private final byte[]   secret;
    private final int      iterations;
    private final int      memoryCost;
    private final int      lanes;
    private final int      version;
    private final int      type;
    /**
     * Kept by reference, not copied; getConverter returns this same instance.
     */
    private final CharToByteConverter converter;

    private Argon2Parameters(
        int type,
        byte[] password,
        byte[] salt,
        byte[] secret,
        int iterations,
        int memoryCost,
        int lanes,
        int version,
        CharToByteConverter converter)
    {
        // Cloning here means later changes to the Builder, including its clear(), do not alter
        // this object's arrays.
        this.password = org.bouncycastle.util.Arrays.clone(password);
        this.salt = org.bouncycastle.util.Arrays.clone(salt);
        this.secret = org.bouncycastle.util.Arrays.clone(secret);

        this.iterations = iterations;
        this.memoryCost = memoryCost;
        this.lanes = lanes;
        this.version = version;
        this.type = type;
        this.converter = converter;
    }

    /**
     * Zeroes the stored password, salt and secret in place; copies already returned by the getters
     * are separate arrays and keep their contents.
     */
    public void clear()
    {
        org.bouncycastle.util.Arrays.clear(this.password);
        org.bouncycastle.util.Arrays.clear(this.salt);
        org.bouncycastle.util.Arrays.clear(this.secret);
    }

    /**
     * Returns a new copy on each call, so changing the result never reaches this object; after
     * clear() the copy holds zeros.
     */
    public byte[] getSecret()
    {
        return org.bouncycastle.util.Arrays.clone(secret);
    }

    public CharToByteConverter getConverter()
    {
        return converter;
    }

    public int getIterations()
    {
        return iterations;
    }

    public int getLanes()
    {
        return lanes;
    }

    /**
     * The value as stored: 4096 by default, or 1 << n after withMemoryPowerOfTwo(n).
     */
    public int getMemoryCost()
    {
        return memoryCost;
    }

    public byte[] getPassword()
    {
        return org.bouncycastle.util.Arrays.clone(password);
    }

    public byte[] getSalt()
    {
        return org.bouncycastle.util.Arrays.clone(salt);
    }

    /**
     * @return the type - one of ARGON2_D, ARGON2_I or ARGON2_ID
     */
    public int getType()
    {
        return type;
    }

    /**
     * @return the version
     */
    public int getVersion()
    {
        return version;
    }

    /**
     * Builder for Argon2 parameters.
     */
    public static class Builder
    {
        /**
         * Type is fixed by the constructor; every other field can be replaced by a with... call,
         * and the last call wins.
         */
        private byte[]        password;
        private byte[]        salt;
        private byte[]        secret;
        private final int     type;
        private int           version;

        /**
         * UTF-8 unless withConverter replaces it.
         */
        private CharToByteConverter converter = PasswordConverter.UTF8;
        private int iterations;
        private int memoryCost;
        private int lanes;

        public Builder()
        {
            // Delegates with ARGON2_I, so this builder yields Argon2i parameters.
            this(DEFAULT_TYPE);
        }

        /**
         * Create a Builder with the specified type.
         *
         * @param type the Argon type value.
         */
        public Builder(int type)
        {
            this.type = type;
            this.lanes = DEFAULT_LANES;
            // 1 << 12 = 4096.
            this.memoryCost = 1 << DEFAULT_MEMORY_COST;
            this.iterations = DEFAULT_ITERATIONS;
            this.version = DEFAULT_VERSION;
        }

        /**
         * Build the parameters with the provided details.
         *
         * @return an Argon2Parameters object.
         */
        public Argon2Parameters build()
        {
            // Can be called more than once; each result is independent because the constructor
            // clones the arrays again. Password, salt and secret that were never set are passed as
            // null.
            return new Argon2Parameters(
                type, password, salt, secret, iterations, memoryCost, lanes, version, converter);
        }

        /**
         * Clear the salt, secret, and password.
         */
        public void clear()
        {
            // Zeroes only the builder's own copies; objects built earlier keep theirs, and a
            // build() after this passes zero-filled arrays of the old lengths.
            org.bouncycastle.util.Arrays.clear(this.password);
            org.bouncycastle.util.Arrays.clear(this.salt);
            org.bouncycastle.util.Arrays.clear(this.secret);
        }

        public Builder withSecret(
            byte[] secret)
        {
            // Clones the argument, so the caller may clear or reuse its array after this call.
            this.secret = org.bouncycastle.util.Arrays.clone(secret);

            return this;
        }

        public Builder withConverter(
            CharToByteConverter converter)
        {
            this.converter = converter;

            return this;
        }

        public Builder withIterations(
            int iterations)
        {
            this.iterations = iterations;

            return this;
        }

        public Builder withMemoryCost(
            int memoryCost)
        {
            // Stored as given, unlike withMemoryPowerOfTwo; whichever of the two is called last
            // decides the value.
            this.memoryCost = memoryCost;

            return this;
        }

        /**
         * Set the memory cost as a power of two.
         *
         * @param memoryPowOfTwo the memory cost size as a power of two.
         * @return the current Builder.
         */
        public Builder withMemoryPowerOfTwo(
            int memoryPowOfTwo)
        {
            // For example 16 gives 65536. Java uses only the low five bits of the shift count, so
            // 31 gives a negative value and 32 gives 1.
            this.memoryCost = 1 << memoryPowOfTwo;

            return this;
        }

        public Builder withLanes(
            int parallelism)
        {
            // Sets the lane count that getLanes() returns.
            this.lanes = parallelism;

            return this;
        }

        public Builder withPassword(
            byte[] password)
        {
            this.password = org.bouncycastle.util.Arrays.clone(password);

            return this;
        }

        public Builder withSalt(
            byte[] salt)
        {
            this.salt = org.bouncycastle.util.Arrays.clone(salt);

            return this;
        }

        public Builder withVersion(
            int version)
        {
            this.version = version;

            return this;
        }
    }
}

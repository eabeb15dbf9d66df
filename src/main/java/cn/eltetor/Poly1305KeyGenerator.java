/*
 * Generates and checks 256-bit Poly1305 keys whose r half is clamped. init forces a 256-bit key
 * size, generateKey takes random bytes from CipherKeyGenerator and clamps them, and validateKey
 * rejects keys where any cleared bit is set. clamp and validateKey use the same byte positions and
 * masks.
 */
package cn.eltetor;

import org.bouncycastle.crypto.CipherKeyGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;

public class Poly1305KeyGenerator extends CipherKeyGenerator
{
    private static final byte rHighMask = (byte)0xFC;
    private static final byte rLowMask = (byte)0x0F;

    public static void validateKey(byte[] key)
    {
        if (key.length != 32)
        {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }
        checkClampByte(key[3], rLowMask);
        checkClampByte(key[7], rLowMask);
        checkClampByte(key[11], rLowMask);
        checkClampByte(key[15], rLowMask);
        checkClampByte(key[4], rHighMask);
        checkClampByte(key[8], rHighMask);
        checkClampByte(key[12], rHighMask);
    }

    private static void checkClampByte(byte b, byte mask)
    {
        // A byte passes only with no bits outside the mask, e.g. 0x1F against 0x0F fails on bit
        // 0x10.
        if ((b & ~mask) != 0)
        {
            throw new IllegalArgumentException("Invalid format for r portion of Poly1305 key.");
        }
    }

    public static void clamp(byte[] key)
    {
        if (key.length != 32)
        {
            throw new IllegalArgumentException("Poly1305 key must be 256 bits.");
        }

        /*
         * Clamps the r portion of the key:
         * 4 AND 0x0f (key[3], key[7], key[11], key[15])
         * 3 AND 0xfc (key[4], key[8], key[12])
         */
        key[3] &= rLowMask;
        key[7] &= rLowMask;
        key[11] &= rLowMask;
        key[15] &= rLowMask;
        key[4] &= (byte)(rHighMask & 0xFF);
        key[8] &= (byte)(rHighMask & 0xFF);
        key[12] &= (byte)(rHighMask & 0xFF);
    }

    @Override
    public byte[] generateKey()
    {
        byte[] key = super.generateKey();

        clamp(key);

        return key;
    }

    @Override
    public void init(KeyGenerationParameters param)
    {
        // Keeps the caller's SecureRandom but replaces the requested strength with 256 bits.
        super.init(new KeyGenerationParameters(param.getRandom(), 256));
    }
}

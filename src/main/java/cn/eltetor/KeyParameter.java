/*
 * Holds key bytes for BouncyCastle cipher APIs as a copy of key[keyOff, keyOff+keyLen); getKey
 * returns that internal copy itself, so callers can modify it.
 */
package cn.eltetor;

import org.bouncycastle.crypto.CipherParameters;

public class KeyParameter
    implements CipherParameters
{
    private byte[] data;

    public KeyParameter(
        byte[] key)
    {
        this(key, 0, key.length);
    }

    public KeyParameter(
        byte[] key,
        int      keyOff, 
        int      keyLen)
    {
        data = new byte[keyLen];

        System.arraycopy(key, keyOff, data, 0, keyLen);
    }

    public byte[] getKey()
    {
        return data;
    }
}

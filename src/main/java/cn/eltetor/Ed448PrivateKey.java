/*
 * Holds a 57-byte Ed448 private key, filled from a stream, from a random source or from an array,
 * and signs with it through the Ed448 routines. The matching public key is derived on first use
 * and cached under a lock on the key bytes; sign needs it because the Ed448 routines take the
 * encoded public key alongside the private one.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.Ed448PublicKeyParameters;
import org.bouncycastle.math.ec.rfc8032.Ed448;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

public final class Ed448PrivateKey
    extends AsymmetricKeyParameter
{
    public static final int KEY_SIZE = 57;
    public static final int SIGNATURE_SIZE = 114;

    private final byte[] keyData = new byte[KEY_SIZE];
    private Ed448PublicKeyParameters publicKeyCache;

    public Ed448PrivateKey(InputStream basis)
        throws IOException
    {
        super(true);

        // readFully reports how many bytes it read; anything short of 57 throws EOFException.
        if (KEY_SIZE != org.bouncycastle.util.io.Streams.readFully(basis, keyData))
        {
            throw new EOFException("EOF encountered in middle of Ed448 private key");
        }
    }

    public Ed448PrivateKey(SecureRandom random)
    {
        super(true);

        Ed448.generatePrivateKey(random, keyData);
    }

    public Ed448PrivateKey(byte[] buf, int off)
    {
        super(true);

        // buf must hold 57 bytes from off, otherwise arraycopy throws.
        System.arraycopy(buf, off, keyData, 0, KEY_SIZE);
    }

    public void copyTo(byte[] buf, int off)
    {
        System.arraycopy(keyData, 0, buf, off, KEY_SIZE);
    }

    public Ed448PublicKeyParameters getPublicKey()
    {
        // keyData is final, so locking on it makes concurrent first calls derive the public key
        // only once.
        synchronized (keyData)
        {
            if (null == publicKeyCache)
            {
                byte[] publicKey = new byte[57];
                Ed448.generatePublicKey(keyData, 0, publicKey, 0);
                publicKeyCache = new Ed448PublicKeyParameters(publicKey, 0);
            }

            return publicKeyCache;
        }
    }




    public void signWithContext(int algorithm, Ed448PublicKeyParameters publicKey, byte[] ctx, byte[] m, int mOff, int mLen, byte[] sig, int sigOff)
    {
        // Delegates to sign, which derives the public key from this private key.
        sign(algorithm, ctx, m, mOff, mLen, sig, sigOff);
    }

    public void sign(int algorithm, byte[] ctx, byte[] m, int mOff, int mLen, byte[] sig, int sigOff)
    {
        Ed448PublicKeyParameters mPublicKey = getPublicKey();
        byte[] A = new byte[57];
        mPublicKey.encode(A, 0);

        // 0: plain message, 1: pre-hashed 64-byte message
        switch (algorithm)
        {
        case 0:
        {
            Ed448.sign(keyData, 0, A, 0, ctx, m, mOff, mLen, sig, sigOff);

            break;
        }
        case 1:
        {
            // The prehashed variant accepts exactly a 64-byte digest; an mLen of 32, for example,
            // throws.
            if (64 != mLen)
            {
                throw new IllegalArgumentException("msgLen");
            }

            Ed448.signPrehash(keyData, 0, A, 0, ctx, m, mOff, sig, sigOff);

            break;
        }
        default:
        {
            throw new IllegalArgumentException("algorithm");
        }
        }
    }

    public byte[] getEncoded()
    {
        // Returns a copy, so callers cannot alter the stored key.
        return org.bouncycastle.util.Arrays.clone(keyData);
    }
}

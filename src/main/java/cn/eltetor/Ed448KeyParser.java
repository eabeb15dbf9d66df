/*
 * Reads a raw public key from a stream as a fixed number of bytes, sized from the prime p of the
 * stored parameters, and wraps it as a Diffie-Hellman public key that shares those parameters.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public class Ed448KeyParser
    implements org.bouncycastle.crypto.KeyParser
{
    private DHParameters keyParams;

    public Ed448KeyParser(DHParameters keyParams)
    {
        this.keyParams = keyParams;
    }

    @Override
    public AsymmetricKeyParameter readKey(InputStream in)
        throws IOException
    {
        // Bytes needed to hold p, rounded up: a 448-bit p gives (448 + 7) / 8 = 56, a 449-bit p
        // gives 57.
        int expectedLength = (keyParams.getP().bitLength() + 7) / 8;

        byte[] input = new byte[expectedLength];
        if (org.bouncycastle.util.io.Streams.readFully(in, input, 0, input.length) != input.length)
        {
            throw new IOException("unexpected end of stream reading key");
        }
        // Signum 1 reads the bytes as an unsigned big-endian value, so a set top bit does not make
        // the key negative.
        return new DHPublicKeyParameters(new BigInteger(1, input), keyParams);
    }
}

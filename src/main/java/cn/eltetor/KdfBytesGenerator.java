/*
 * Derives key and IV bytes from a password and salt by chained MD5 digests, behind the Bouncy
 * Castle PBEParametersGenerator interface. initialize stores the inputs, and must run before
 * derivation. The generateDerivedParameters overloads turn bit sizes into byte counts and take the
 * key and IV from one generated buffer.
 */
package cn.eltetor;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.util.DigestFactory;

public class KdfBytesGenerator
    extends PBEParametersGenerator
{
    private Digest  digest;

    // Each block digests the previous block followed by both inputs until enough bytes are produced.
    private byte[] generateKdfBytes(
            int length)
    {
        // Example with MD5's 16-byte digest and 32 bytes requested: block one is MD5(password,
        // salt) and block two is MD5(block one, password, salt); each fills 16 bytes and length
        // reaches 0. A partial last block copies only its prefix.
        int digestSize = this.digest.getDigestSize();
        byte[] dig = new byte[digestSize];
        byte[] result = new byte[length];
        int currentPos = 0;

        while (true)
        {
            digest.update(password, 0, this.password.length);

            digest.update(salt, 0, this.salt.length);

            digest.doFinal(dig, 0);

            int toCopy = length > digestSize ? digestSize : length;

            System.arraycopy(dig, 0, result, currentPos, toCopy);

            currentPos += toCopy;

            length -= toCopy;

            if (length == 0)
            {
                return result;
            }

            digest.reset();

            digest.update(dig, 0, digestSize);
        }
    }

    public KdfBytesGenerator()
    {
        this.digest = DigestFactory.createMD5();
    }

    @Override
    public CipherParameters generateDerivedMacParameters(int outLen) {
        return this.generateDerivedParameters(outLen);
    }

    @Override
    public CipherParameters generateDerivedParameters(int keySize) {
        // Integer division drops leftover bits, so 100 gives 12 bytes.
        int bytesSize = keySize / 8;
        byte[] data = generateKdfBytes(bytesSize);
        return new KeyParameter(data, 0, bytesSize);
    }

    @Override
    public CipherParameters generateDerivedParameters(int keyStrLen, int ivStrLen) {
        int keyBytes = keyStrLen / 8;
        int ivBytes = ivStrLen / 8;

        // Key and IV come from one buffer: with 192 and 64 bits, bytes 0 to 23 form the key and
        // bytes 24 to 31 the IV.
        byte[] data = this.generateKdfBytes(keyBytes + ivBytes);

        return new ParametersWithIV(new KeyParameter(data, 0, keyBytes), data, keyBytes, ivBytes);
    }

    public void initialize(byte[] password, byte[] salt) {
        super.init(password, salt, 1);
    }

}

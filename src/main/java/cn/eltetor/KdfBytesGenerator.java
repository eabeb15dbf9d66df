package cn.eltetor;

import org.bouncycastle.crypto.b0;
import org.bouncycastle.crypto.j;
import org.bouncycastle.crypto.r;

public class KdfBytesGenerator
    extends b0
{
    private r  digest;

    // Each block digests the previous block followed by both inputs until enough bytes are produced.
    private byte[] generateKdfBytes(
            int length)
    {
        int digestSize = this.digest.f();
        byte[] dig = new byte[digestSize];
        byte[] result = new byte[length];
        int currentPos = 0;

        while (true)
        {
            digest.update(a, 0, this.a.length);

            digest.update(b, 0, this.b.length);

            digest.c(dig, 0);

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
        this.digest = org.bouncycastle.crypto.util.e.a();
    }

    @Override
    public j d(int outLen) {
        return this.e(outLen);
    }

    @Override
    public j e(int keySize) {
        int bytesSize = keySize / 8;
        byte[] data = generateKdfBytes(bytesSize);
        return new KeyParameter(data, 0, bytesSize);
    }

    @Override
    public j f(int keyStrLen, int ivStrLen) {
        int keyBytes = keyStrLen / 8;
        int ivBytes = ivStrLen / 8;

        byte[] data = this.generateKdfBytes(keyBytes + ivBytes);

        return new ParametersWithIv(new KeyParameter(data, 0, keyBytes), data, keyBytes, ivBytes);
    }

    public void initialize(byte[] password, byte[] salt) {
        super.j(password, salt, 1);
    }

}

package cn.eltetor;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * Padding of last block of plain text according to
 * ISO 10126-2<BR>
 * Each byte of padding is defined by the length of padding required
 * Padding is added up until the last byte.<br>
 * The last byte defines the number of bytes of padding including itself.
 * The other bytes of padding are filled with random bytes.<br>
 */
public class ISO10126Padding
    implements org.bouncycastle.crypto.paddings.BlockCipherPadding
{
    SecureRandom    random;

    /**
     * Initialise the padder.
     *
     * @param random a SecureRandom if available.
     */
    @Override
    public void init(SecureRandom random)
        throws IllegalArgumentException
    {
        // A null argument falls back to the registrar's default SecureRandom.
        if (random != null)
        {
            this.random = random;
        }
        else
        {
            this.random = CryptoServicesRegistrar.getSecureRandom();
        }
    }

    /**
     * @return the name of the algorithm the cipher implements.
     */
    @Override
    public String getPaddingName()
    {
        return "ISO10126-2";
    }

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     * <p>
     * Note: this assumes that the last block of plain text is always
     * passed to it inside in. i.e. if inOff is zero, indicating the
     * entire block is to be overwritten with padding the value of in
     * should be the same as the last block of plain text.
     * </p>
     */
    @Override
    public int addPadding(
        byte[]  in,
        int     inOff)
    {
        // Counts the pad bytes including the final one. In a 16-byte block with inOff 11, this
        // gives 5: four random bytes followed by 0x05. With inOff 0 the whole block is padding and
        // the code is 16.
        byte code = (byte)(in.length - inOff);

        while (inOff < (in.length - 1))
        {
            // The filler is random, and only the last byte is ever read back.
            in[inOff] = (byte)random.nextInt();
            inOff++;
        }

        in[inOff] = code;

        return code;
    }

    @Override
    public int padCount(byte[] in)
        throws InvalidCipherTextException
    {
        // The mask makes the count 0 to 255 instead of negative for values above 127.
        int count = in[in.length - 1] & 0xff;

        // Only the final count byte is checked, because random filler cannot be verified.
        if (count > in.length)
        {
            throw new InvalidCipherTextException("pad block corrupted");
        }

        return count;
    }
}

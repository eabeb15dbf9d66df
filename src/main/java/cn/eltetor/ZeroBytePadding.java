package cn.eltetor;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * A padder that adds Null byte padding to a block.
 */
public class ZeroBytePadding
        implements org.bouncycastle.crypto.paddings.BlockCipherPadding
{


    /**
     * Initialise the padder.
     *
     * @param random - a SecureRandom if available.
     */
    @Override
    public void init(
            SecureRandom random)
            throws IllegalArgumentException
    {

    }

    /**
     * Return the name of the algorithm the cipher implements.
     *
     * @return the name of the algorithm the cipher implements.
     */
    @Override
    public String getPaddingName()
    {
        return "ZeroByte";
    }

    /**
     * add the pad bytes to the passed in block, returning the
     * number of bytes added.
     */
    @Override
    public int addPadding(
            byte[] in,
            int inOff)
    {
        // Fills from inOff to the end of the block with zeros. For example, length 8 and inOff 5
        // write 3 zeros and return 3; when inOff equals the length, nothing is added.
        int added = (in.length - inOff);

        while (inOff < in.length)
        {
            in[inOff] = (byte)0;
            inOff++;
        }

        return added;
    }

    /**
     * return the number of pad bytes present in the block.
     */
    @Override
    public int padCount(byte[] in)
            throws InvalidCipherTextException
    {
        int count = in.length;

        // Every trailing zero byte is counted, including any that belong to the data, because zero
        // padding cannot tell the two apart.
        while (count > 0 && in[count - 1] == 0)
        {
            count--;
        }

        // For example, the block {5, 0, 0} returns 2, and an all-zero block returns its full
        // length.
        return in.length - count;
    }
}

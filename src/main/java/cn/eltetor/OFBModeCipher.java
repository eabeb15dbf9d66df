package cn.eltetor;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.StreamBlockCipher;

public class OFBModeCipher extends StreamBlockCipher
{
    private byte[] IV;
    private byte[] ofbV;
    private byte[] ofbOutV;

    private final int blockSize;
    private final BlockCipher cipher;

    /**
     * An IV mode-wrapping cipher.
     *
     * @param cipher the block cipher to be used as the basis for the IV mode.
     * @param blockSizeBits the block size in bits.
     */
    public OFBModeCipher(BlockCipher cipher, int blockSizeBits)
    {
        super(cipher);

        this.cipher = cipher;

        // The OFB segment size in bytes, and it may be smaller than the cipher block. For example,
        // 64 bits gives 8 bytes over a 16-byte block.
        this.blockSize = blockSizeBits / 8;

        // The registers match the underlying cipher's block size, not the OFB segment size.
        this.IV = new byte[cipher.getBlockSize()];
        this.ofbV = new byte[cipher.getBlockSize()];
        this.ofbOutV = new byte[cipher.getBlockSize()];
    }

    /**
     * Initialise the cipher and, possibly, the initialisation vector (IV).
     * An IV which is too short is prepended with zeros.
     *
     * @param forEncryption unused; the underlying cipher is always
     *  initialised for encryption.
     * @param params the key, iv and possibly other necessary parameters.
     */
    @Override
    public void init(boolean forEncryption, CipherParameters params)
        throws IllegalArgumentException
    {
            if (params instanceof org.bouncycastle.crypto.params.ParametersWithIV)
            {
                org.bouncycastle.crypto.params.ParametersWithIV ivParam = (org.bouncycastle.crypto.params.ParametersWithIV)params;
                byte[] iv = ivParam.getIV();

                // A short IV is right-aligned after leading zeros. A 12-byte IV in a 16-byte
                // register fills bytes 4 to 15. A longer IV contributes only its first IV.length
                // bytes.
                if (iv.length < IV.length)
                {
                    // prepend the supplied IV with zeros
                    System.arraycopy(iv, 0, IV, IV.length - iv.length, iv.length);
                    for (int i = 0; i < IV.length - iv.length; i++)
                    {
                        IV[i] = 0;
                    }
                }
                else
                {
                    System.arraycopy(iv, 0, IV, 0, IV.length);
                }

                // The register is reloaded from the new IV before any key change, so the keystream
                // restarts.
                reset();

                // if null it's an IV changed only.
                if (ivParam.getParameters() != null)
                {
                    // The underlying cipher is always initialised for encryption, because OFB
                    // decrypts with the same keystream.
                    cipher.init(true, ivParam.getParameters());
                }
            }
            else
            {
                // Without an IV, the previously stored IV is reused, and it is all zeros if none
                // was ever set.
                reset();

                // if it's null, key is to be reused.
                if (params != null)
                {
                    cipher.init(true, params);
                }
            }
    }

    /**
     * return the algorithm name and mode.
     *
     * @return the name of the underlying algorithm followed by "/OFB"
     *         and the block size in bits.
     */
    @Override
    public String getAlgorithmName()
    {
        return cipher.getAlgorithmName() + "/OFB" + (8 * blockSize);
    }

    /**
     * return the block size we are operating at.
     *
     * @return the block size we are operating at (in bytes).
     */
    @Override
    public int getBlockSize()
    {
        return blockSize;
    }

    /**
     * Process one block of input from the array in and write it to
     * the out array.
     *
     * @param in the array containing the input data.
     * @param inOff offset into the in array the data starts at.
     * @param out the array the output data will be copied into.
     * @param outOff the offset into the out array the output will start at.
     * @exception DataLengthException if there isn't enough data in in, or
     * space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     * @return the number of bytes processed and produced.
     */
    @Override
    public int processBlock(
        byte[]  in,
        int     inOff,
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException
    {
        // Always consumes and produces exactly blockSize bytes.
        processBytes(in, inOff, blockSize, out, outOff);

        return blockSize;
    }

    /**
     * Index into ofbOutV of the next keystream byte, always between 0 and blockSize-1.
     */
    private int bitPosition;

    @Override
    protected byte calculateByte(byte in)
            throws DataLengthException, IllegalStateException
    {
        // A new block is encrypted only when a segment starts.
        if (bitPosition == 0)
        {
            cipher.processBlock(ofbV, 0, ofbOutV, 0);
        }

        byte rv = (byte)(ofbOutV[bitPosition++] ^ in);

        // After a full segment, the register shifts left by blockSize and the used output is
        // appended. With a 16-byte register and 8-byte segment, bytes 8 to 15 move to 0 to 7, and
        // output bytes 0 to 7 fill 8 to 15.
        if (bitPosition == blockSize)
        {
            bitPosition = 0;

            // move the IV along
            System.arraycopy(ofbV, blockSize, ofbV, 0, ofbV.length - blockSize);

            // copy the new byte on the end
            System.arraycopy(ofbOutV, 0, ofbV, ofbV.length - blockSize, blockSize);
        }

        return rv;
    }

    /**
     * reset the chaining vector back to the IV and reset the underlying
     * cipher.
     */
    @Override
    public void reset()
    {
        // Encryption then restarts from the first keystream byte for the current IV.
        System.arraycopy(IV, 0, ofbV, 0, IV.length);

        bitPosition = 0;

        cipher.reset();
    }
}

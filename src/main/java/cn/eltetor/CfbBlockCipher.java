package cn.eltetor;

import org.bouncycastle.crypto.DataLengthException;

/**
 * Implements the Cipher-FeedBack (CFB) mode on top of a simple cipher.
 */
public class CfbBlockCipher
    extends org.bouncycastle.crypto.StreamBlockCipher
{
    /**
     * iv holds the IV padded or cut to the underlying cipher's block size; feedbackVector is the
     * shift register that gets encrypted; keyStream receives that cipher output. blockSize is the
     * CFB segment in bytes and may be smaller than the cipher block.
     */
    private byte[]      iv;
    private org.bouncycastle.crypto.BlockCipher          cipher = null;
    private boolean     encrypting;
    private int         blockSize;
    private byte[]      feedbackVector;
    private byte[]      keyStream;

    private byte[]      outputBlock;
    private int         bufferOffset;

    public CfbBlockCipher(
        org.bouncycastle.crypto.BlockCipher     cipher,
        int                 bitBlockSize)
    {
        super(cipher);

        // Only whole-byte segment sizes are accepted, so 0, 4 or 12 are rejected.
        if (bitBlockSize < 8 || bitBlockSize % 8 != 0)
        {
            throw new IllegalArgumentException("CFB" + bitBlockSize + " not supported");
        }

        this.cipher = cipher;
        // Bits to bytes: CFB8 gives a 1-byte segment and CFB128 gives 16 bytes.
        this.blockSize = bitBlockSize / 8;

        this.iv = new byte[cipher.getBlockSize()];
        this.feedbackVector = new byte[cipher.getBlockSize()];
        this.keyStream = new byte[cipher.getBlockSize()];
        // Collects the ciphertext of the current segment until it is full and shifted into the
        // register.
        this.outputBlock = new byte[this.blockSize];    // For feeding into the feedback register
    }

    /**
     * initialise the cipher.
     *
     * @param encrypting if true we are encrypting, else we are decrypting.
     * @param params the key and other data required by the cipher.
     * @exception IllegalArgumentException if the params argument is
     * inappropriate.
     */
    @Override
    public void init(
            boolean                 encrypting,
            org.bouncycastle.crypto.CipherParameters   params)
            throws IllegalArgumentException
    {
        this.encrypting = encrypting;

        if (params instanceof org.bouncycastle.crypto.params.ParametersWithIV)
        {
            org.bouncycastle.crypto.params.ParametersWithIV ivParam = (org.bouncycastle.crypto.params.ParametersWithIV)params;
            byte[]      iv = ivParam.getIV();

            // A short IV is right-aligned behind leading zeros. An 8-byte IV for a 16-byte cipher
            // gives 8 zero bytes followed by the IV. A longer IV is cut to its first block-size
            // bytes.
            if (iv.length < this.iv.length)
            {
                System.arraycopy(iv, 0, this.iv, this.iv.length - iv.length, iv.length);
                for (int i = 0; i < this.iv.length - iv.length; i++)
                {
                    this.iv[i] = 0;
                }
            }
            else
            {
                System.arraycopy(iv, 0, this.iv, 0, this.iv.length);
            }

            // The reset loads the new IV into the register and drops any partly used segment
            // before the key may change.
            reset();

            // if it's null, key is to be reused.
            if (ivParam.getParameters()!= null)
            {
                // The underlying cipher is always set up for encryption. CFB decrypts by producing
                // the same keystream and XORing it again.
                this.cipher.init(true, ivParam.getParameters());
            }
        }
        else
        {
            reset();

            // if it's null, key is to be reused.
            if (params != null)
            {
                this.cipher.init(true, params);
            }
        }
    }

    /**
     * return the algorithm name and mode.
     *
     * @return the name of the underlying algorithm followed by "/CFB"
     * and the block size in bits.
     */
    @Override
    public String getAlgorithmName()
    {
        return cipher.getAlgorithmName() + "/CFB" + (blockSize * 8);
    }

    @Override
    public int getBlockSize()
    {
        return blockSize;
    }

    @Override
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff)
            throws DataLengthException, IllegalStateException
    {
        // Handles exactly blockSize bytes through the per-byte path, so a segment may be split
        // across processBytes calls.
        processBytes(in, inOff, blockSize, out, outOff);

        return blockSize;
    }

    /**
     * Process a single byte, producing an output byte.
     *
     * @param in the input byte to be processed.
     * @return the processed byte.
     */
    @Override
    protected byte calculateByte(byte in)
            throws DataLengthException, IllegalStateException
    {
        // A single-byte mode means the choice between encrypt and decrypt is made per byte, from
        // the flag set in init.
        if (this.encrypting)
        {
            return encryptByte(in);
        }
        else
        {
            return decryptByte(in);
        }
    }

    private byte decryptByte(byte in)
    {
        byte    rv;

        //
        // encrypt, xor, and consume the key stream
        //
        if (bufferOffset == 0)
        {
            // A new keystream block is produced only at the start of each segment. Within a
            // segment, bytes come from the same block.
            cipher.processBlock(feedbackVector, 0, keyStream, 0);
        }

        // When decrypting, the input is the ciphertext, and the input is what must go back into
        // the register.
        outputBlock[bufferOffset] = in;
        rv = (byte)(keyStream[bufferOffset++] ^ in);

        if (bufferOffset == blockSize)
        {
            bufferOffset = 0;

            //
            // move the block left by blockSize and put the output block
            // in the vacated space at the end.
            //
            System.arraycopy(feedbackVector, blockSize, feedbackVector, 0, feedbackVector.length - blockSize);
            System.arraycopy(outputBlock, 0, feedbackVector, feedbackVector.length - blockSize, blockSize);
        }

        return rv;
    }

    private byte encryptByte(byte in)
    {
        byte    rv;
        //
        // encrypt, xor, and consume the key stream
        //
        if (bufferOffset == 0)
        {
            cipher.processBlock(feedbackVector, 0, keyStream, 0);
        }

        // When encrypting, the output is the ciphertext, so the XOR result is stored for feedback.
        rv = (byte)(keyStream[bufferOffset] ^ in);
        outputBlock[bufferOffset++] = rv;

        if (bufferOffset == blockSize)
        {
            bufferOffset = 0;

            //
            // move the block left by blockSize and put the output block
            // in the vacated space at the end.
            //
            System.arraycopy(feedbackVector, blockSize, feedbackVector, 0, feedbackVector.length - blockSize);
            System.arraycopy(outputBlock, 0, feedbackVector, feedbackVector.length - blockSize, blockSize);
        }

        return rv;
    }

    public int encryptBlock(
            byte[]      in,
            int inOff,
            byte[]      out,
            int outOff)
            throws DataLengthException, IllegalStateException
    {
        processBytes(in, inOff, blockSize, out, outOff);
        return blockSize;
    }

    public int decryptBlock(
            byte[]      in,
            int inOff,
            byte[]      out,
            int outOff)
            throws DataLengthException, IllegalStateException
    {
        processBytes(in, inOff, blockSize, out, outOff);
        return blockSize;
    }

    public byte[] getFeedbackVector()
    {
        // Returns a copy, so callers cannot change the live register.
        return org.bouncycastle.util.Arrays.clone(this.feedbackVector);
    }

    /**
     * reset the chaining vector back to the IV and reset the underlying
     * cipher.
     */
    @Override
    public void reset()
    {
        // Rewinds to the IV and to the start of a segment, so the next byte starts a new keystream
        // block.
        System.arraycopy(iv, 0, feedbackVector, 0, iv.length);
        org.bouncycastle.util.Arrays.fill(outputBlock, (byte)0);
        bufferOffset = 0;
        cipher.reset();
    }
}

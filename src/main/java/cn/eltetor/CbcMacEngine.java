/*
 * Computes a CBC-MAC. Input bytes are gathered into a one-block buffer, each full block is
 * encrypted through a CBC-mode wrapper of the given cipher, and the chained output lands in mac.
 * The last block is held back until doFinal pads and encrypts it, and the leading macSize bytes of
 * that final cipher block form the tag. init must run before update or doFinal, since it keys the
 * cipher. doFinal resets the buffer and the chain afterwards, so the same key can MAC a new
 * message.
 */
package cn.eltetor;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

public class CbcMacEngine implements Mac
{
    private BlockCipherPadding padding;
    private byte[] buf;
    private int bufOff;
    private BlockCipher cipher;
    private byte[] mac;
    private int macSize;

    public CbcMacEngine(BlockCipher cipher)
    {
        // The default tag length is half the block: a 16-byte block gives 64 bits, that is 8
        // bytes.
        this(cipher, cipher.getBlockSize() * 8 / 2, (BlockCipherPadding) null);
    }

    public CbcMacEngine(BlockCipher cipher, int macSizeBits)
    {
        this(cipher, macSizeBits, (BlockCipherPadding) null);
    }

    public CbcMacEngine(BlockCipher cipher, int macSizeBits, BlockCipherPadding padding)
    {
        if (macSizeBits % 8 != 0)
        {
            throw new IllegalArgumentException("MAC size must be multiple of 8");
        }

        this.cipher = new CBCBlockCipher(cipher);
        this.padding = padding;
        this.macSize = macSizeBits / 8;
        this.mac = new byte[cipher.getBlockSize()];
        this.buf = new byte[cipher.getBlockSize()];
        this.bufOff = 0;
    }

    public CbcMacEngine(BlockCipher cipher, BlockCipherPadding padding)
    {
        this(cipher, cipher.getBlockSize() * 8 / 2, padding);
    }

    @Override
    public void init(CipherParameters params)
    {
        reset();
        cipher.init(true, params);
    }

    @Override
    public String getAlgorithmName()
    {
        return cipher.getAlgorithmName();
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        int blockSize = cipher.getBlockSize();

        // Without a padding scheme a partial block is zero-filled, and a full buffer gets nothing
        // added.
        if (padding == null)
        {
            // pad with zeroes
            while (bufOff < blockSize)
            {
                buf[bufOff++] = 0;
            }
        }
        else
        {
            // A full pending block is encrypted first, so the padding goes into a fresh, empty
            // block.
            if (bufOff == blockSize)
            {
                cipher.processBlock(buf, 0, mac, 0);
                bufOff = 0;
            }

            padding.addPadding(buf, bufOff);
        }

        cipher.processBlock(buf, 0, mac, 0);

        // out needs macSize bytes free from outOff onward.
        System.arraycopy(mac, 0, out, outOff, macSize);

        reset();

        return macSize;
    }

    @Override
    public int getMacSize()
    {
        return macSize;
    }

    @Override
    public void reset()
    {
        // clean the buffer
        for (int i = 0; i < buf.length; i++)
        {
            buf[i] = 0;
        }

        bufOff = 0;

        // reset the underlying cipher
        cipher.reset();
    }

    @Override
    public void update(byte in)
    {
        // A full buffer is flushed only when another byte arrives, which keeps the final block for
        // doFinal.
        if (bufOff == buf.length)
        {
            cipher.processBlock(buf, 0, mac, 0);
            bufOff = 0;
        }

        buf[bufOff++] = in;
    }

    @Override
    public void update(byte[] in, int inOff, int len)
    {
        if (len < 0)
        {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        int blockSize = cipher.getBlockSize();
        int gapLen = blockSize - bufOff;

        if (len > gapLen)
        {
            System.arraycopy(in, inOff, buf, bufOff, gapLen);

            cipher.processBlock(buf, 0, mac, 0);

            bufOff = 0;
            len -= gapLen;
            inOff += gapLen;

            // The strict > leaves the last full block buffered. With a 16-byte block, bufOff 0 and
            // len 32, the first 16 bytes fill and flush the buffer; the loop is skipped because 16
            // > 16 is false, and the remaining 16 bytes end up buffered with bufOff 16.
            while (len > blockSize)
            {
                cipher.processBlock(in, inOff, mac, 0);

                len -= blockSize;
                inOff += blockSize;
            }
        }

        System.arraycopy(in, inOff, buf, bufOff, len);

        bufOff += len;
    }

}

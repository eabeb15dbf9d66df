/*
 * Implements the Bouncy Castle Mac interface as a ZUC-256 MAC of macBits bits. The tag starts as
 * the first keystream words, and a ring buffer one word longer than the tag holds a sliding
 * keystream window. For each set input bit, the window read from that bit position is XORed into
 * the tag. doFinal XORs in the window at the position after the last bit, writes the tag
 * big-endian and resets. init must come before update, and it saves a copy of the keyed engine so
 * reset can restart the keystream.
 */
package cn.eltetor;

import org.bouncycastle.crypto.engines.Zuc128CoreEngine;
import org.bouncycastle.crypto.engines.Zuc256CoreEngine;

public final class Zuc256Mac implements org.bouncycastle.crypto.Mac {
    private static final int TOP_BIT_MASK = 1 << (Byte.SIZE - 1); // 128
    private final int macBits;
    private final int[]       macState;
    private final int[]       keyStream;
    private final ZucEngine zucCore;
    private int bytePhase;
    private int keyIndex;
    private Zuc256CoreEngine cipher;
    
    /**
     * 构造函数
     */
    public Zuc256Mac(int bitLength) {
        zucCore = new ZucEngine(bitLength);
        macBits = bitLength;
        // Example: a 128-bit MAC keeps 4 tag words and 5 keystream words; the extra word lets the
        // last tag word be read across a word boundary.
        macState = new int[bitLength / 32];
        keyStream = new int[(bitLength / 32) + 1];
    }
    
    /**
     * 读取相对keyIndex偏移len处的密钥字；如果dataBitOffset不为0，
     * 则与后一个密钥字拼接，得到左移dataBitOffset位后的字
     *
     * @param len 相对keyIndex的偏移
     * @param dataBitOffset 数据bit的偏移值
     * @return 密钥字
     */
    private int getKeyWord(int len, int dataBitOffset) {
		/* Index inside 'keyStream' of the current word.
		 * This wraps around if necessary. */
        int keyWord = keyStream[(len + keyIndex) % keyStream.length];
        // Example with dataBitOffset 8: words 0x11223344 and 0x55667788 give 0x22334455, the 32
        // keystream bits starting 8 bits into the current word.
        if (dataBitOffset == 0) {
            return keyWord;
        }
        int nextKeyWord = keyStream[(len + keyIndex + 1) % keyStream.length];
        int mask = nextKeyWord >>> (32 - dataBitOffset);
        return keyWord << dataBitOffset | mask;
    }
    
    /**
     * 初始化mac, keyStream和指针
     */
    private void initState() {
        // Afterwards the last keyStream slot is still empty. keyIndex points at it and bytePhase
        // is 3, so the first update wraps the phase to 0, fills that slot and moves keyIndex to 0.
        for (int i = 0; i < macState.length; ++i) {
            macState[i] = zucCore.nextKeyWord();
        }
        /*
         * keyStream[0]中保存密钥流的第一个字
         */
        for (int i = 0; i < keyStream.length - 1; ++i) {
            keyStream[i] = zucCore.nextKeyWord();
        }
        keyIndex = keyStream.length - 1;
        bytePhase = 3;
    }
    
    /**
     * 推进bytePhase和keyIndex，但是不改变keyStream[keyIndex]
     */
    private void advanceWindow() {
        // Used only by doFinal; when the phase wraps to 0 the bit offset is 0, so getKeyWord needs
        // no word beyond the window.
        bytePhase = (bytePhase + 1) % 4;
        if (bytePhase == 0) {
            keyIndex = (keyIndex + 1) % keyStream.length;
        }
    }
    
    /**
     * 推进bytePhase和keyIndex，
     * 当bytePhase为0时读取一个新的密钥字存入keyStream[keyIndex]
     */
    private void loadKeyWord() {
        // Every fourth byte, the oldest word, now fully consumed, is overwritten with a fresh
        // keystream word, which becomes the last word of the window.
        bytePhase = (bytePhase + 1) % 4;
        /*
         * keyIndex一旦到达数组末尾就绕回到开头.
         * 请参考getKeyWord
         */
        if (bytePhase == 0) {
            keyStream[keyIndex] = zucCore.nextKeyWord();
            keyIndex = (keyIndex + 1) % keyStream.length;
        }
    }
    
    /**
     * 根据当前密钥字与给定密钥字异或, 更新mac字序列
     *
     * @param dataBitOffset 数据bit的偏移值
     */
    private void accumulate(int dataBitOffset) {
        for (int i = 0; i < macState.length; ++i) {
            macState[i] ^= getKeyWord(i, dataBitOffset);
        }
    }
    
    /**
     * 使用给定参数初始化引擎，并保存初始状态用于reset
     */
    @Override
    public void init(org.bouncycastle.crypto.CipherParameters param) {
        // Call before update; the copy made next is the keyed starting state that reset restores.
        zucCore.init(true, param);
        cipher = (Zuc256CoreEngine) zucCore.copy();
        initState();
    }
    
    @Override
    public String getAlgorithmName() {
        return "Zuc256Mac-" + macBits;
    }
    
    /**
     * 生成mac
     *
     * @param dst
     * @param dstOff
     * @return mac的字节长度
     */
    @Override
    public int doFinal(byte[] dst, int dstOff) {
        // The final XOR uses the bit position just after the last input bit, e.g. after 3 bytes
        // the phase moves from 2 to 3 and the offset is 24.
        advanceWindow();
        accumulate(bytePhase * 8);
        /*
         * 将mac保存到字节序列
         */
        for (int i = 0; i < macState.length; ++i) {
            Zuc128CoreEngine.encode32be(macState[i], dst, dstOff + i * 4);
        }
        // Resetting lets the same key MAC another message; dst needs getMacSize bytes from dstOff,
        // e.g. 16 for a 128-bit MAC.
        reset();
        return getMacSize();
    }
    
    @Override
    public int getMacSize() {
        return macBits / 8;
    }
    
    /**
     * reset
     */
    @Override
    public void reset() {
        // Before init there is no saved state, so only the buffers are refilled from the core as
        // it stands.
        if (cipher != null) {
            zucCore.reset(cipher);
        }
        initState();
    }
    
    /**
     * 更新状态和指针，并按输入字节的每个置位bit累加mac
     *
     * @param input
     */
    @Override
    public void update(byte input) {
        loadKeyWord();
        int bitOffset = bytePhase * 8;
        // Bits are taken from most to least significant, e.g. input 0x81 accumulates at bitOffset
        // and at bitOffset + 7.
        for (int bitIndex = 0, b = TOP_BIT_MASK; b > 0; ++bitIndex, b >>= 1) {
            if ((input & b) != 0) {
                accumulate(bitOffset + bitIndex);
            }
        }
    }
    
    /**
     * 数据循环逐字节更新
     *
     * @param input
     * @param inOff
     * @param len
     */
    @Override
    public void update(byte[] input, int inOff, int len) {
        // Each byte goes through update(byte), so the result equals feeding the bytes one at a
        // time.
        for (int i = 0; i < len; ++i) {
            update(input[inOff + i]);
        }
    }
    
    /**
     * Subclass that makes the core's next keystream word reachable from the MAC; the tag length is
     * passed straight to the core engine's constructor.
     */
    private static class ZucEngine extends Zuc256CoreEngine {
        public ZucEngine(int bitLength) {
            super(bitLength);
        }
        
        int nextKeyWord() {
            return makeKeyStreamWord();
        }
    }
}

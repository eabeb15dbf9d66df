/*
 * Adapts a Bouncy Castle digest to the JCA MessageDigest engine methods, forwarding each update,
 * reset and finalization to the wrapped digest. The output length is fixed at construction: either
 * the digest's own size or, for an extendable-output function, a requested bit length.
 */
package cn.eltetor;

import java.security.MessageDigest;

public class BouncyCastleDigest extends MessageDigest
{
	protected org.bouncycastle.crypto.Digest digest;
	protected int digestLength;
	
	
	protected BouncyCastleDigest(
		org.bouncycastle.crypto.Xof  digest,
		int bitLength)
	{
		super(digest.getAlgorithmName());

		this.digest = digest;
		// Integer division drops leftover bits: a bit length of 100 gives 12 output bytes.
		this.digestLength = bitLength / 8;
	}
	
	protected BouncyCastleDigest(
		org.bouncycastle.crypto.Digest  digest)
	{
		super(digest.getAlgorithmName());

		this.digest = digest;
		this.digestLength = digest.getDigestSize();
	}

	@Override
	public byte[] engineDigest()
	{
		byte[]  digestBytes = new byte[digestLength];
		
		digest.doFinal(digestBytes, 0);
		
		return digestBytes;
	}

	@Override
	public int engineGetDigestLength()
	{
		return digestLength;
	}

	@Override
	public void engineReset()
	{
		digest.reset();
	}

	@Override
	public void engineUpdate(
		byte    b)
	{
		digest.update(b);
	}

	@Override
	public void engineUpdate(
		byte[]  input,
		int     offset,
		int     len)
	{
		digest.update(input, offset, len);
	}
}

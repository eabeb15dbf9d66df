/*
 * Provides SM2 public-key encryption, decryption, signing and verification on Bouncy Castle, with
 * key parsing, generation and validation delegated to the Sm2KeyHelper singleton. Ciphertexts are
 * in C1C3C2 layout. encrypt drops the leading 0x04 byte of the engine output and decrypt adds it
 * back, so only this class's own ciphertext format round-trips. Key pairs are returned as raw byte
 * arrays (public X||Y, private D), and the encrypt, decrypt and sign paths report failure with an
 * empty array rather than an exception.
 */
package com.galvovex.fangcheng.util;


import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.util.Arrays;

/**
 * SM2用来加解密的工具类
 */
public class Sm2Utils {

	/**
	 * Shared by encrypt and decrypt: the point C1 comes first, then the SM3 hash C3, then the
	 * encrypted payload C2, and both sides must agree on it.
	 */
	private static final SM2Engine.Mode SM2_MODE = SM2Engine.Mode.C1C3C2;
	/**
	 * Marker byte that begins an uncompressed C1 point; encrypt strips it and decrypt restores it,
	 * so stored ciphertexts are one byte shorter than the engine's output.
	 */
	static final byte UNCOMPRESSED_PREFIX = 0x04;

	/**
	 * Throws so that even reflective construction fails; every member is static.
	 */
	private Sm2Utils() {
		throw new UnsupportedOperationException("util class cant be instantiation");
	}


	/**
	 * 使用私钥解密
	 *
	 * @param privateKey 私钥
	 * @param encryptedData     待解密数据
	 * @return 解密后的数据，为空时认为失败
	 */
	public static byte[] decrypt(final byte[] privateKey, final byte[] encryptedData) {

		// A null or empty key yields an empty array, the same value used for every failure.
		if (privateKey == null || privateKey.length == 0) {
			return new byte[0];
		}

		if (encryptedData.length == 0) {
			return new byte[0];
		}

		// Puts the 0x04 prefix back in front of encrypt's output: a ciphertext of n bytes reaches
		// the engine as n + 1 bytes.
		final byte[] plainText  = Arrays.concatenate(new byte[]{UNCOMPRESSED_PREFIX}, encryptedData);
		final ECPrivateKeyParameters priKey  = Sm2KeyHelper.getInstance().parsePrivateKey(privateKey);
		final SM2Engine engine = new SM2Engine(SM2_MODE);
		// false selects decryption, which needs no random source.
		engine.init(false, priKey);
		try {
			// The engine recomputes C3 and throws InvalidCipherTextException on a mismatch or
			// malformed input, which is turned into an empty result.
			return engine.processBlock(plainText, 0, plainText.length);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}

	/**
	 * 使用公钥加密
	 *
	 * @param publicKey 公钥
	 * @param data      待加密数据
	 * @return 加密后的数据，为空时认为失败
	 */
	public static byte[] encrypt(final byte[] publicKey, final byte[] data) {

		if (publicKey == null || publicKey.length == 0) {
			return new byte[0];
		}

		if (data == null || data.length == 0) {
			return new byte[0];
		}

		// The engine reads from a private copy of the caller's array.
		byte[] source = new byte[data.length];
		System.arraycopy(data, 0, source, 0, data.length);

		final ECPublicKeyParameters pubKey = Sm2KeyHelper.getInstance().parsePublicKey(publicKey);
		final SM2Engine engine = new SM2Engine(SM2_MODE);
		// Encryption draws an ephemeral key, so a fresh SecureRandom is supplied and the same
		// plaintext gives a different ciphertext each call.
		engine.init(true, new ParametersWithRandom(pubKey,new SecureRandom()));

		byte[] encryptedData = null;
		try {
			// The engine output starts with C1's 0x04 byte; removing it makes the result one byte
			// shorter, matching what decrypt expects.
			byte[] arrayOfBytes = null;
			/* 对明文进行加密 */
			arrayOfBytes = engine.processBlock(source, 0, source.length);
			/* 去掉首字节 */
			encryptedData = Arrays.copyOfRange(arrayOfBytes, 1, arrayOfBytes.length);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
			return new byte[0];
		}

		return encryptedData;
	}

	/**
	 * 生成秘钥
	 *
	 * @return 公钥和密钥的byte二维数组, result[0]和result[1]分别是公钥和私钥的byte数组
	 */
	public static byte[][] generateKeyPair() {

		// The curve is whatever Sm2KeyHelper uses; the key objects are cast to their EC types to
		// reach D and Q.
		final AsymmetricCipherKeyPair keypair = Sm2KeyHelper.getInstance().generateKeyPair();
		final ECPrivateKeyParameters ecpriv = (ECPrivateKeyParameters) keypair.getPrivate();
		final ECPublicKeyParameters ecpub = (ECPublicKeyParameters) keypair.getPublic();

		final BigInteger privateKey = ecpriv.getD();

		// getEncoded(false) gives 0x04||X||Y; a 65-byte encoding loses the prefix and leaves 64
		// bytes, any other length is kept as is.
		final byte[] publicKeyBytes = ecpub.getQ().getEncoded(false);
		byte[] publicKeyNoPrefix = publicKeyBytes.length == 65 ? Arrays.copyOfRange(publicKeyBytes, 1, publicKeyBytes.length) : publicKeyBytes;

		// toByteArray is two's complement, so a D with its top bit set gains a leading 0x00 (33
		// bytes), which is dropped to leave 32; a D with leading zero bytes comes out shorter and
		// is not padded.
		byte[] privateKeyBytes = privateKey.toByteArray();
		byte[] privateKeyNoPrefix = privateKeyBytes.length == 33 ? Arrays.copyOfRange(privateKeyBytes, 1, privateKeyBytes.length) : privateKeyBytes;

		// Index 0 holds the public key, index 1 the private key.
		byte[][] result = new byte[2][];
		result[0] = publicKeyNoPrefix;
		result[1] = privateKeyNoPrefix;

		return result;
	}

	/**
	 * Delegates entirely; the input and output key formats are set by Sm2KeyHelper.
	 */
	public static byte[] derivePublicKey(byte[] privateKey) {
		return Sm2KeyHelper.getInstance().derivePublicKey(privateKey);
	}

	/**
	 * 校验秘钥是否合法
	 *
	 * @param privateKey 私钥
	 * @return 是否有效
	 */
	public static boolean isValidPrivateKey(final byte[] privateKey) {

		// Validity rules live in Sm2KeyHelper.
		return Sm2KeyHelper.getInstance().isValidPrivateKey(privateKey);
	}

	/**
	 * 签名
	 *
	 * @param priKey 签名使用的私钥
	 * @param source 待签名数据
	 * @return 签名数据，为空时认为失败
	 */
	public static byte[] sign(final byte[] priKey, final byte[] source) {
		// Unlike encrypt, there is no empty-input guard here; the whole source array is fed to the
		// signer.
		final ECPrivateKeyParameters priKeyObj = Sm2KeyHelper.getInstance().parsePrivateKey(priKey);
		/* 生成签名 */
		final SM2Signer signer = new SM2Signer(StandardDSAEncoding.INSTANCE);
		// No user ID is given, so the signer's default ID goes into the hash; verify uses the same
		// default, and signatures are DER-encoded (r, s) of variable length.
		signer.init(true, priKeyObj);
		signer.update(source, 0, source.length);

		byte[] ecSign = new byte[0];

		try {
			ecSign = signer.generateSignature();
		} catch (CryptoException e) {
			// Signing failure returns an empty array without printing the exception.
			return new byte[0];
		}

		return ecSign;
	}

	/**
	 * 验签
	 *
	 * @param pubKey     签名使用的公钥
	 * @param sourceData 待验签的签名数据
	 * @param signData   附在待签数据后边的签名
	 * @return 验签是否通过
	 */
	public static boolean verify(final byte[] pubKey, final byte[] sourceData,
								 final byte[] signData) {
		final ECPublicKeyParameters pubKeyObj = Sm2KeyHelper.getInstance().parsePublicKey(pubKey);
		/* 验证签名 */
		final SM2Signer signer = new SM2Signer(StandardDSAEncoding.INSTANCE);
		// false selects verification; the encoding and default ID match sign, so its signatures
		// verify here.
		signer.init(false, pubKeyObj);
		signer.update(sourceData, 0, sourceData.length);
		return signer.verifySignature(signData);
	}
}

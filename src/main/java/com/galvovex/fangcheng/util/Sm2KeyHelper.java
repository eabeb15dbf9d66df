/*
 * Builds SM2 key material on the sm2p256v1 curve from one shared domain, created once in the
 * private constructor of the singleton. Keys are BouncyCastle parameter objects: generateKeyPair
 * draws a fresh pair, parsePrivateKey and parsePublicKey wrap raw bytes, and derivePublicKey
 * returns the raw x||y of d·G. parsePrivateKey does no range check; isValidPrivateKey holds the
 * rule that d lies in [1, n-1].
 */
package com.galvovex.fangcheng.util;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

/**
 * SM2 keys on the sm2p256v1 curve. Public keys travel as the 64 bytes x||y (a leading 0x04 is
 * accepted too), private keys as the 32-byte big-endian d.
 */
public class Sm2KeyHelper {
    private static final Sm2KeyHelper INSTANCE = new Sm2KeyHelper();
    private final ECDomainParameters domain;

    private Sm2KeyHelper() {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        // Curve, generator G, order n and cofactor h, shared by all methods.
        domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
    }

    public static Sm2KeyHelper getInstance() {
        return INSTANCE;
    }

    public AsymmetricCipherKeyPair generateKeyPair() {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        // A new SecureRandom is created on each call.
        generator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
        return generator.generateKeyPair();
    }

    public ECPrivateKeyParameters parsePrivateKey(byte[] privateKey) {
        // The sign byte 1 reads the bytes as an unsigned magnitude, so a leading byte of 0x80 or
        // above never makes d negative.
        return new ECPrivateKeyParameters(new BigInteger(1, privateKey), domain);
    }

    public ECPublicKeyParameters parsePublicKey(byte[] publicKey) {
        byte[] encoded = publicKey;
        // Only a 64-byte key gets the uncompressed-point prefix from Sm2Utils. Any other length
        // goes to decodePoint as it is, which rejects encodings and points that are not valid on
        // the curve.
        if (publicKey.length == 64) {
            encoded = new byte[65];
            encoded[0] = Sm2Utils.UNCOMPRESSED_PREFIX;
            System.arraycopy(publicKey, 0, encoded, 1, 64);
        }
        return new ECPublicKeyParameters(domain.getCurve().decodePoint(encoded), domain);
    }

    /** Public key (x||y, 64 bytes) of the given private key. */
    public byte[] derivePublicKey(byte[] privateKey) {
        ECPoint q = domain.getG().multiply(new BigInteger(1, privateKey)).normalize();
        // The uncompressed encoding is 65 bytes, prefix then x then y; dropping the first byte
        // leaves 64.
        byte[] encoded = q.getEncoded(false);
        byte[] result = new byte[encoded.length - 1];
        System.arraycopy(encoded, 1, result, 0, result.length);
        return result;
    }

    /** A private key must lie in [1, n-1]. */
    public boolean isValidPrivateKey(byte[] privateKey) {
        if (privateKey == null || privateKey.length == 0) {
            return false;
        }
        BigInteger d = new BigInteger(1, privateKey);
        // Example: all-zero bytes give d = 0 and fail signum. Bytes equal to n or above fail the
        // comparison.
        return d.signum() > 0 && d.compareTo(domain.getN()) < 0;
    }
}

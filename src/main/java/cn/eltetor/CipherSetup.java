/*
 * Wraps a key pair generator and a key encoder: each buildParams call generates a fresh key pair
 * and packages it with the shared encoder as an EphemeralKeyPair.
 */
package cn.eltetor;

public class CipherSetup {
	
	private org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator cipher;
	private org.bouncycastle.crypto.KeyEncoder params;
	
	public CipherSetup(org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator cipher,
                       org.bouncycastle.crypto.KeyEncoder params) {
		this.cipher = cipher;
		this.params = params;
	}
	
	public org.bouncycastle.crypto.EphemeralKeyPair buildParams() {
		org.bouncycastle.crypto.AsymmetricCipherKeyPair key = cipher.generateKeyPair();
		return new org.bouncycastle.crypto.EphemeralKeyPair(key, params);
	}
	
}

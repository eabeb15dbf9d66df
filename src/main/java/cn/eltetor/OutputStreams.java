/*
 * Static factories that each return a new OutputStream built around the given MessageDigest,
 * Signature or Mac, one stream class per primitive.
 */
package cn.eltetor;

import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.Signature;

import javax.crypto.Mac;

public class OutputStreams {

  public static OutputStream digestStream(MessageDigest messageDigest) {
    return new DigestOutput(messageDigest);
  }

  public static OutputStream signatureStream(Signature signature) {
    return new SignatureOutputStream(signature);
  }

  public static OutputStream macStream(Mac mac) {
    return new MacOutput(mac);
  }
}

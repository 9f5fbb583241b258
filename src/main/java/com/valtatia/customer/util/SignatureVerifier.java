/*
 * Checks a SHA1withRSA signature over data encoded in the given charset, using a Base64-decoded
 * X.509 public key. It returns false on any exception, including a bad key, a bad charset or null
 * input.
 */
package com.valtatia.customer.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

	public static boolean verifySignature(String data, String signature, String publicKey, String charset) {
		boolean result = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] pubBytes = Base64Decoder.decode(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(pubBytes));
			Signature signetcheck = Signature.getInstance("SHA1WithRSA");
			signetcheck.initVerify(pubKey);
			signetcheck.update(data.getBytes(charset));
			// The signature string is Base64-decoded before it is verified.
			boolean bverify = signetcheck.verify(Base64Decoder.decode(signature));
			result = bverify;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}

package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Creates message digests by algorithm name, e.g. "SHA-1".
 */
public final class HashFactory {

	private HashFactory() {
	}

	public static MessageDigest createDigest(String algorithm) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(algorithm);
	}
}

package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored text with AES under a key derived from the given string. The same text and key
 * always give the same result, because rows are found by comparing encrypted values. null stays
 * null, and decrypt returns text it cannot decrypt unchanged.
 */
public final class ValueCipher {
	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public ValueCipher(String key) {
		byte[] hash = sha256(String.valueOf(key));
		byte[] k = new byte[16];
		byte[] v = new byte[16];
		System.arraycopy(hash, 0, k, 0, 16);
		System.arraycopy(hash, 16, v, 0, 16);
		this.key = new SecretKeySpec(k, "AES");
		this.iv = new IvParameterSpec(v);
	}

	public String encrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String decrypt(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			byte[] out = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(out, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return text;
		}
	}

	private static byte[] sha256(String s) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * AES in ECB mode over strings: encrypt gives single-line Base64 of the UTF-8 text's ciphertext,
 * decrypt reverses both steps, and both need the same key string.
 */
package com.fennozo.cn.wxapi.crypto;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {
	/**
	 * 키 문자열의 SHA-256 앞 16바이트를 AES 키로 쓴다.
	 */
	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
		return cipher;
	}

	public static String encrypt(String key, String text) throws Exception {
		// PKCS5 rounds up to whole 16-byte blocks: a 5-byte text gives 16 bytes, a 16-byte text
		// gives 32, and 16 bytes encode as 24 Base64 characters.
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String text) throws Exception {
		byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
		return new String(decrypted, "UTF-8");
	}
}

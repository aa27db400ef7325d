/*
 * encrypt and decrypt mirror each other: encrypt puts a fresh 16-byte random IV before the CBC
 * ciphertext, and decrypt splits the first 16 decoded bytes off as the IV. Because the IV is
 * random, the same text encrypts differently each time. A null text or key throws inside the try
 * and also gives null.
 */
package com.billing.sdkplus.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密，key 为 16 个字符。密文为 Base64(随机 IV + 密文)；失败时返回 null。
 */
public class CipherUtil {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	public String encrypt(String text, String key) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The key's UTF-8 bytes must number 16, 24 or 32, or init throws and null is returned.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
			byte[] out = new byte[iv.length + body.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(body, 0, out, iv.length, body.length);
			// e.g. "abc" pads to 16 bytes, giving 32 bytes with the IV and 44 Base64 characters.
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Logger.logError("加密失败：" + e);
			return null;
		}
	}

	public String decrypt(String text, String key) {
		try {
			byte[] data = Base64.decode(text, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(data, 0, 16));
			return new String(cipher.doFinal(data, 16, data.length - 16), "UTF-8");
		} catch (Exception e) {
			Logger.logError("解密失败：" + e);
			return null;
		}
	}
}

/*
 * Turns request text into lowercase hex RC4 ciphertext and back, and builds an MD5 signature over
 * sorted parameters. Both directions share the private rc4 routine because XOR with the same
 * keystream undoes itself.
 */
package com.dalrera.quyin.model.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求加密：RC4加密后转为小写十六进制（可直接拼入url），签名为参数的MD5
 */
public class RC4Util {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	//RC4加密，返回小写十六进制
	public static String encry_RC4_string(String data, String key) {
		byte[] bytes = rc4(data.getBytes(UTF8), key);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking the high and low nibbles treats the byte as unsigned, so a byte of -1
			// becomes "ff" and every byte yields exactly two characters.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	//encry_RC4_string的逆运算
	public static String decry_RC4_string(String hex, String key) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// Each output byte takes two hex characters; a non-hex pair throws
			// NumberFormatException.
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(rc4(bytes, key), UTF8);
	}

	//签名：按key排序的非空参数 key=value&... 的MD5（小写十六进制）
	public static String firstLock(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy orders keys alphabetically, so the signed text does not depend on the
		// caller's map order. Null values are skipped with no separator, so {b=2, a=1, c=null}
		// signs "a=1&b=2".
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (entry.getValue() != null) {
				sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(UTF8));
			StringBuilder hex = new StringBuilder();
			for (byte b : md5) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a standard JDK algorithm; this line rethrows the checked exception as an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}

	private static byte[] rc4(byte[] data, String key) {
		byte[] k = key.getBytes(UTF8);
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		// Key scheduling shuffles the identity permutation using the key bytes, repeated
		// cyclically and read as unsigned.
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
			int t = s[i]; s[i] = s[j]; s[j] = t;
		}
		byte[] out = new byte[data.length];
		// Each step advances i and j, swaps two entries and XORs the next keystream byte into the
		// data. The state is rebuilt on every call, so the same key and input always give the same
		// output.
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			int t = s[i]; s[i] = s[j]; s[j] = t;
			out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
		}
		return out;
	}
}

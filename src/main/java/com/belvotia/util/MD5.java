/*
 * Hashes UTF-8 text with MD5 into 32 lowercase hex characters. Stringmd5 hashes a random UUID to
 * produce a new 32-character key.
 */
package com.belvotia.util;

import java.security.MessageDigest;
import java.util.UUID;

public class MD5 {
	/**
	 * 小写十六进制的 MD5 值
	 */
	public static String getMD5(String str) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked, so callers never receive null.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 新生成的一个 key
	 */
	public static String Stringmd5() {
		return getMD5(UUID.randomUUID().toString());
	}
}

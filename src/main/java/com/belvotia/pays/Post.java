/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as UTF-8 text. getData
 * encodes name/value pairs into a form body and then calls request. Every failure, including a
 * non-200 status, gives null, so callers must check for null.
 */
package com.belvotia.pays;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.httpclient.NameValuePair;

public class Post {
	/**
	 * 以表单 POST 参数，返回服务器的内容，失败返回 null
	 */
	public static String getData(String url, NameValuePair[] data) {
		StringBuilder sb = new StringBuilder();
		try {
			for (NameValuePair pair : data) {
				if (sb.length() > 0)
					sb.append('&');
				// Only values are URL-encoded; names go in as written. For example, a value of "a
				// b" is sent as username=a+b. A null value throws and the catch returns null
				// without sending anything.
				sb.append(pair.getName()).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return request(url, sb.toString());
	}

	/**
	 * body 为 null 时 GET，否则以表单 POST；失败返回 null
	 */
	public static String request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each get ten seconds. A timeout throws and ends in null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, even another 2xx code, returns null without reading the
			// body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads 4096-byte chunks until read returns -1. The bytes are joined before decoding,
			// so a multi-byte character split across two chunks still decodes correctly.
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// disconnect runs on every path, including the early null return.
			if (conn != null)
				conn.disconnect();
		}
	}
}

/*
 * Small helpers that look up resource ids by name at runtime, read values from an XML file in
 * assets, and join a map into a URL-encoded query string.
 */
package com.belvotia.util;

import android.content.Context;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Util {
	/** SDK 的配置文件，放在 assets 里 */
	public static final String CONFIG_FILE = "ledi_config.xml";

	/**
	 * 按名字取资源 id（SDK 没有自己的 R）
	 */
	public static int getResID(Context context, String name, String type) {
		// Returns 0 when no resource with that name and type exists in the app's package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 读取 assets 配置文件里第 index 个 key 节点的值，读不到返回 ""
	 */
	public static String getXmlData(Context context, String key, int index) {
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			try {
				// The whole file is parsed on every call. A missing file, a missing tag or an
				// index past the end throws, and the catch returns an empty string.
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName(key).item(index).getTextContent().trim();
			} finally {
				// The stream is closed even when parsing fails.
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 把参数拼成 k=v&k=v
	 */
	public static String SplitJointStr(Map<String, String> data) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : data.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				// Keys are not encoded but values are, so a map of a=1 and b="x y" joins to
				// a=1&b=x+y, in the map's iteration order.
				sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}

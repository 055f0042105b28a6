/*
 * Reports whether the text contains at least one character in the range U+4E00 to U+9FA5; find
 * needs just one such character, and null gives false.
 */
package com._65.sdk.utils;

import java.util.regex.Pattern;

public class OtherUtil {
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	public static boolean isChinese(String text) {
		return text != null && CHINESE.matcher(text).find();
	}
}

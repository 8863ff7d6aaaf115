/*
 * Small string helpers for URLs: building file names from URLs and computing download percentages.
 */
package com.ls.util;

public class UrlUtils {

	public static String convertUrlToName(String theUrl) {
		return theUrl.replaceAll("/", "").replaceAll("%", "").replaceAll(":", "");
	}

	public static int calculatePercents(int size, int currentDownload) {

		// Multiplying by 100L keeps the product in long range; 512 of 2048 gives 25. A size of 0
		// throws ArithmeticException.
		return (int) Math.floor(currentDownload * 100L / size);
	}

	public static String getFileNameFromUrl(String theUrl) {

		// With no slash the index is -1, so the whole string is returned.
		int index = theUrl.lastIndexOf("/");
		int length = theUrl.length();

		return theUrl.substring(index + 1, length);
	}
}

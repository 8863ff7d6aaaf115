package com.ls.util;

public class UrlUtils {

	public static String covertUrlToName(String theUrl) {
		return theUrl.replaceAll("/", "").replaceAll("%", "").replaceAll(":", "");
	}

	public static int calculatePercents(int size, int currentDownload) {

		int percents = (int) Math.floor(currentDownload * 100L / size);

		return percents;
	}

	public static String getfileNameFromUrl(String theUrl) {

		int index = theUrl.lastIndexOf("/");
		int length = theUrl.length();

		String filename = theUrl.substring(index + 1, length);

		return filename;
	}
}

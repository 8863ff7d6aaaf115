/*
 * Parses strings into numbers, returning a default value instead of throwing when the text is not
 * a valid number.
 */
package com.ls.util;

public class TextUtil {

    public static Long getLong(String theInput) {
        return getLong(theInput, 0);
    }

    /**
     * Null, empty text, decimals such as "1.5" and values outside long range all throw
     * NumberFormatException, which leaves the default; getLong("abc", 5) returns 5.
     */
    public static Long getLong(String theInput, long theDefaultValue) {
        long result = theDefaultValue;
        try {
            result = Long.parseLong(theInput);
        } catch (NumberFormatException exception) {
        }

        return result;
    }

    public static Integer getInteger(String theInput) {
        return getInteger(theInput, 0);
    }

    /**
     * Uses the same fallback, so "3000000000", being beyond int range, gives the default of 0
     * through getInteger(String).
     */
    public static Integer getInteger(String theInput, int theDefaultValue) {
        int result = theDefaultValue;
        try {
            result = Integer.parseInt(theInput);
        } catch (NumberFormatException exception) {
        }

        return result;
    }
}

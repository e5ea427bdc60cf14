/*
 * Parses trimmed text into numbers, turning null, blank or malformed input into a default value or
 * null instead of an exception.
 */
package com.elmerio.utils;

public class NumberParser {

    public static int parseInt(String text, int defaultValue) {
        try {
            // Catching Exception covers both a NullPointerException on null text and a
            // NumberFormatException; for example " 42 " gives 42 and "4.2" gives the default.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /**
     * null when the text is no number.
     */
    public static Float parse(String text) {
        try {
            return Float.valueOf(text.trim());
        } catch (Exception e) {
            return null;
        }
    }
}

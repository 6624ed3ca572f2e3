/*
 * Strips whitespace from text, returning an empty string for null input.
 */
package com.solberel.freeBook.util;

public class StringUtils {

    /** Removes spaces, tabs, carriage returns and line feeds. */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
    }
}

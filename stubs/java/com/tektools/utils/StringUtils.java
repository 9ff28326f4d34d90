// Stand-in for the agent host: the string helpers that the module calls.
package com.tektools.utils;

public class StringUtils {

    /** The string trimmed; null stays null. */
    public static String normalizeString(String s) {
        return (s == null) ? null : s.trim();
    }

    /** The string with every occurrence of part taken out; null stays null. */
    public static String removeFromString(String s, String part) {
        return (s == null) ? null : s.replace(part, "");
    }
}

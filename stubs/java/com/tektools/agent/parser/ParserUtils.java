// Stand-in for the agent host: parsing helpers for settings.
package com.tektools.agent.parser;

public class ParserUtils {

    /** True for true, yes or 1 in any case; anything else, null included, is false. */
    public static boolean to_boolean(String s) {
        return (s != null) && (s.trim().equalsIgnoreCase("true") || s.trim().equalsIgnoreCase("yes") || s.trim().equals("1"));
    }
}

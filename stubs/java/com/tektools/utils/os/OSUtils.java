// Stand-in for the agent host: the operating system as the system property os.name names it.
package com.tektools.utils.os;

public class OSUtils {

    public static String getOSName() {
        return System.getProperty("os.name");
    }

    /** True when the os name starts with the prefix, in any case. */
    public static boolean isOSType(String prefix) {
        String name = getOSName();
        return (name != null) && name.regionMatches(true, 0, prefix, 0, prefix.length());
    }
}

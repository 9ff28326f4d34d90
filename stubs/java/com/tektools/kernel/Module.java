// Stand-in for the agent host: module options are Java system properties (-Dname=value).
package com.tektools.kernel;

import com.tektools.kernel.trap.TrapProvider;

public class Module {

    private static final TrapProvider TRAP_PROVIDER = new TrapProvider();

    public static String getOption(String name) {
        return System.getProperty(name);
    }

    public static TrapProvider getTrapProvider() {
        return TRAP_PROVIDER;
    }
}

// Stand-in for the agent host's licence server. There is no licence server here, so the server is
// never licensed: no setting, key or date changes that.
package com.tektools.utils.license;

public class LicenseUtils {

    private static final LicenseUtils INSTANCE = new LicenseUtils();

    public static LicenseUtils getInstance() {
        return INSTANCE;
    }

    public boolean isServerLicensed() {
        return false;
    }
}

/*
 * Checks that the ProcMon constructor chooses by os.name: on Windows it builds, and on Linux it
 * throws UnsupportedPlatformException; the base class restores os.name afterwards.
 */
package mod.sys.procmon;

import static org.junit.Assert.assertNotNull;

import com.tektools.utils.UnsupportedPlatformException;

import org.junit.Test;

public class ProcMonTest extends ProcMonTestSupport {

    @Test
    public void windowsGetsTheWindowsSubModule() throws Exception {
        System.setProperty("os.name", "Windows");
        assertNotNull(new ProcMon());
    }

    @Test(expected = UnsupportedPlatformException.class)
    public void otherPlatformsAreUnsupported() throws Exception {
        System.setProperty("os.name", "Linux");
        new ProcMon();
    }
}

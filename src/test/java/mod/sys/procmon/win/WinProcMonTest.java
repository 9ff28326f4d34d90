/*
 * Checks the Windows sub-module in both of its modes. In command mode, set by disableWMI, it
 * gathers this machine's processes by running a command. In published mode it refreshes only from
 * data sets published under DATA_NAME. Results are read from the container that the module queues
 * as an archive.
 */
package mod.sys.procmon.win;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tektools.agent.parser.ParserMessageReader;

import data.sys.procmon.ProcMonContainer;
import data.sys.procmon.win.WinProcessDO;

import java.util.ArrayList;
import java.util.List;

import mod.sys.procmon.ProcMon;
import mod.sys.procmon.ProcMonTestSupport;

import org.junit.Test;

public class WinProcMonTest extends ProcMonTestSupport {

    @Test
    public void commandModeGathersThisMachinesProcesses() throws Exception {
        // A child process gives a known pid and command to look for among the gathered processes.
        Process child = new ProcessBuilder("sleep", "30").start();
        try {
            System.setProperty("disableWMI", "true");
            System.setProperty("interval", "3");
            // The test reads the container straight after startModule, so with freqInSecs 0 the
            // first gathering must be done and queued by then.
            System.setProperty("freqInSecs", "0");
            startModule();

            WinProcessDO found = null;
            for (Object dm : queuedContainer().getAllDataObjects(WinProcessDO.class)) {
                if (((WinProcessDO) dm).getCmn_procId().longValue() == child.pid()) {
                    found = (WinProcessDO) dm;
                }
            }
            assertNotNull(found);
            assertEquals(child.info().command().get(), found.getCmn_name());
            assertTrue(ProcMonContainer.getPhy_mem_bytes() > 0);
            // perMem is the resident size as a percent of physical memory. For example, rSize 4096
            // with 409600 bytes of memory gives 1.
            assertEquals(found.getCmn_rSize() * 100f / ProcMonContainer.getPhy_mem_bytes(), found.getCmn_perMem(), 0.0001f);
            assertTrue(found.getCmn_sTime() <= System.currentTimeMillis());
        } finally {
            child.destroy();
        }
    }

    @Test
    public void commandModeStopsGatheringAndStartsAgain() throws Exception {
        System.setProperty("disableWMI", "true");
        System.setProperty("interval", "100");
        System.setProperty("freqInSecs", "1");
        System.setProperty("os.name", "Windows");
        ProcMon module = new ProcMon();
        // With freqInSecs 1, startGenericParserModule does not return by itself. It runs on a
        // daemon thread, so a hung start cannot keep the JVM alive.
        Thread gathering = new Thread(module::startGenericParserModule);
        gathering.setDaemon(true);
        gathering.start();
        // Polls until the first gathering has queued a container.
        while (queuedContainer() == null) {
            Thread.sleep(50);
        }
        // Stopping must end the gathering thread within five seconds.
        module.stopGenericParserModule();
        gathering.join(5000);
        assertFalse(gathering.isAlive());

        System.setProperty("interval", "1");
        // Starting the same module again must gather once more.
        module.startGenericParserModule();
        assertFalse(queuedContainer().getAllDataObjects(WinProcessDO.class).isEmpty());
    }

    @Test
    public void publishedModeRefreshesOnlyForAcceptedData() throws Exception {
        ProcMon module = startModule();
        publish(process(101, "A") + END);
        ProcMonContainer container = queuedContainer();
        // The first accepted data set fills the container with pid 101.
        assertEquals(List.of(101), pids(container));

        // Neither data under another name nor a ProcessTO record from Win32_Service refreshes the
        // container, so it still holds only 101.
        ParserMessageReader.publish("other_data", process(102, "A") + END);
        publish("ProcessTO\trec_name=Win32_Service\tcmn_procId=103\tcmn_name=A\n" + END);
        assertEquals(List.of(101), pids(container));

        // Once the module is stopped, a published data set no longer reaches it.
        module.stopGenericParserModule();
        publish(process(104, "A") + END);
        assertEquals(List.of(101), pids(container));
    }

    /**
     * Collects the pids of the container's Windows processes in the container's order.
     */
    private static List<Integer> pids(ProcMonContainer container) {
        List<Integer> pids = new ArrayList<Integer>();
        for (Object dm : container.getAllDataObjects(WinProcessDO.class)) {
            pids.add(((WinProcessDO) dm).getCmn_procId());
        }
        return pids;
    }
}

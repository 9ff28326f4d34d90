/*
 * Checks the process monitor's analyzer by collecting the trap lines that TrapProvider logs into
 * m_Traps, then asserting on that map. Each test attaches the appender before it runs and detaches
 * it afterwards. The first test drives the whole module through published data sets. The second
 * calls analyzeData directly through the analyze helper.
 */
package data.sys.procmon;

import static org.junit.Assert.assertEquals;

import com.tektools.datamodel.dmo.perf.ProcMonEndDataDO;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.kernel.trap.TrapProvider;

import data.sys.procmon.win.WinProcessDO;

import java.util.Map;
import java.util.TreeMap;

import mod.sys.procmon.ProcMonTestSupport;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProcMonAnalyzerTest extends ProcMonTestSupport {

    /** Process name to "trap number status", from the trap lines logged. */
    private Map<String, String> m_Traps = new TreeMap<String, String>();

    /**
     * Parses each logged trap line by its space-separated words. The third word is kept whole, and
     * the fifth and sixth words keep only the text after their '='. A later line for the same
     * process replaces the earlier entry.
     */
    private AppenderSkeleton m_TrapLines = new AppenderSkeleton() {
        protected void append(LoggingEvent event) {
            String[] words = event.getRenderedMessage().split(" ");
            m_Traps.put(words[4].split("=")[1], words[2] + " " + words[5].split("=")[1]);
        }

        public void close() {
        }

        public boolean requiresLayout() {
            return false;
        }
    };

    @Before
    public void captureTraps() {
        // Listens on the logger named after TrapProvider. Without this appender the map stays
        // empty, and every assertion about traps fails.
        Logger.getLogger(TrapProvider.class.getName()).addAppender(this.m_TrapLines);
    }

    @After
    public void releaseTraps() {
        // Detaches the appender so later tests do not keep filling this test's map.
        Logger.getLogger(TrapProvider.class.getName()).removeAppender(this.m_TrapLines);
    }

    @Test
    public void trapsFromTheThirdDataSetAndTheListPersistedOnce() throws Exception {
        // The monitored list is read when the module starts, so it must be set before startModule.
        System.setProperty("analyze.process", "A|B|C");
        startModule();
        publish(process(1, "A") + process(2, "B") + END);
        publish(process(1, "A") + process(2, "B") + END);
        // Two complete data sets raise no trap yet; traps come from the third.
        assertEquals(Map.of(), this.m_Traps);

        publish(process(3, "A") + END);
        // A is present in the third set, so it gives 4 UP. B drops out and C never appeared, so
        // each gives 3 DOWN.
        assertEquals(Map.of("A", "4 UP", "B", "3 DOWN", "C", "3 DOWN"), this.m_Traps);

        // Counts the queued process list archives. Exactly one is expected, although three data
        // sets were published.
        int beans = 0;
        for (Object archive : DataModelArchiveProcessor.getQueuedArchives()) {
            if (archive instanceof ProcessListBean && ((ProcessListBean) archive).getArchiveName().equals("proc_mon_list")) {
                beans++;
            }
        }
        assertEquals(1, beans);
    }

    @Test
    public void monitoredListSkipsEmptyNamesAndThePlaceholder() {
        // The empty names between pipes and the ttnull entry are skipped, so only A and B are
        // traced as down.
        analyze(new ProcMonAnalyzer("|A||B|ttnull"), null);
        assertEquals(Map.of("A", "3 DOWN", "B", "3 DOWN"), this.m_Traps);

        this.m_Traps.clear();
        WinProcessDO started = new WinProcessDO();
        started.setCmn_procId(5);
        started.setCmn_name("A");
        analyze(new ProcMonAnalyzer("A"), started);
        assertEquals(Map.of("A", "4 UP"), this.m_Traps);

        this.m_Traps.clear();
        // A list holding only the placeholder monitors nothing, so no trap is logged.
        analyze(new ProcMonAnalyzer("ttnull"), null);
        assertEquals(Map.of(), this.m_Traps);
    }

    /** Three end markers, the process (when given) in the third data set. */
    private static void analyze(ProcMonAnalyzer analyzer, ProcessDO process) {
        // Every call passes true as isParserFinished. The process, when given, sits between the
        // second and third end markers.
        analyzer.analyzeData(new ProcMonEndDataDO(), true);
        analyzer.analyzeData(new ProcMonEndDataDO(), true);
        if (process != null) {
            analyzer.analyzeData(process, true);
        }
        analyzer.analyzeData(new ProcMonEndDataDO(), true);
    }
}

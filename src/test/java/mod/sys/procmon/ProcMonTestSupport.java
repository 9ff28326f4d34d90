/*
 * Base of the module tests. Before each test it saves the options, clears every option except
 * os.name, and empties the archive queue. After each test it stops any started module and restores
 * the options. Subclasses start a module, feed it record text through publish, and read the
 * archived container back with queuedContainer.
 */
package mod.sys.procmon;

import com.tektools.agent.parser.ParserMessageReader;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;

import data.sys.procmon.ProcMonContainer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

import parse.sys.procmon.ProcMonDataModelArchiveProcessor;

/**
 * Runs the module as the example does, with the options each test sets and an empty archive
 * queue; the options are put back afterwards.
 */
public abstract class ProcMonTestSupport {

    /**
     * The data name that publish uses. Data published under another name is not taken by the
     * module, as WinProcMonTest shows.
     */
    protected static final String DATA_NAME = "ttwmiperf_proces_monitor";

    /**
     * The end record that closes a data set. The analyzer counts these records to decide when to
     * raise traps.
     */
    protected static final String END = "ProcMonEndDataDO\n";

    private static final String[] OPTIONS = { "os.name", "disableWMI", "interval", "freqInSecs", "analyze.process" };

    private Map<String, String> m_SavedOptions = new HashMap<String, String>();

    private ProcMon m_Module;

    @Before
    public void setUpOptions() {
        for (String option : OPTIONS) {
            this.m_SavedOptions.put(option, System.getProperty(option));
            // os.name is saved and restored but not cleared, so a test that never sets it keeps
            // the JVM's own value.
            if (!option.equals("os.name")) {
                System.clearProperty(option);
            }
        }
        // Processing the queue for device 0 empties it, so queuedContainer and the row counts see
        // only this test's archives.
        new ProcMonDataModelArchiveProcessor().processArchives(() -> 0);
    }

    @After
    public void restoreOptions() {
        // m_Module is null when the test never called startModule.
        if (this.m_Module != null) {
            this.m_Module.stopGenericParserModule();
        }
        for (String option : OPTIONS) {
            // System.setProperty rejects a null value, so an option that had no value is cleared
            // instead.
            if (this.m_SavedOptions.get(option) == null) {
                System.clearProperty(option);
            } else {
                System.setProperty(option, this.m_SavedOptions.get(option));
            }
        }
    }

    /** A new module on os.name Windows, started; it is stopped after the test. */
    protected ProcMon startModule() throws Exception {
        System.setProperty("os.name", "Windows");
        ProcMon module = new ProcMon();
        module.startGenericParserModule();
        this.m_Module = module;
        return module;
    }

    /** The ProcessTO and ProcessPerfTO records of one process. */
    protected static String process(int pid, String name) {
        // For example, process(1, "A") gives a ProcessTO line and a ProcessPerfTO line, both with
        // cmn_procId=1 and cmn_name=A. The second line adds fixed size, CPU and start-time fields.
        return "ProcessTO\trec_name=Win32_Process\tcmn_procId=" + pid + "\tcmn_name=" + name + "\n"
                + "ProcessPerfTO\trec_name=Win32_PerfRawData_PerfProc_Process\tcmn_procId=" + pid + "\tcmn_name=" + name
                + "\tcmn_rSize=4096\tcmn_cpuTime=1\tcmn_sTimeSec=10\n";
    }

    protected static void publish(String text) {
        ParserMessageReader.publish(DATA_NAME, text);
    }

    /**
     * Returns the first ProcMonContainer in the archive queue, or null when none has been queued
     * yet.
     */
    protected static ProcMonContainer queuedContainer() {
        for (Object archive : DataModelArchiveProcessor.getQueuedArchives()) {
            if (archive instanceof ProcMonContainer) {
                return (ProcMonContainer) archive;
            }
        }
        return null;
    }
}

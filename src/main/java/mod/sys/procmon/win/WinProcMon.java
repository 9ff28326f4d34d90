/*
 * Windows process-monitoring sub-module. The constructor registers a container that builds
 * WinProcessDO from ProcessTO and ProcessPerfTO, registers an analyzer, and creates one command
 * callback for memory and one for processes. On start it runs the memory command, then either
 * creates a reader for published data or polls the process command in a loop. Parsed results
 * arrive in handleParsedData. There the memory result is stored in ProcMonContainer, and every
 * callback then goes to the published or the generated handler, which refresh the repository under
 * a shared lock.
 */
package mod.sys.procmon.win;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.GenericParserCallback;
import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.agent.parser.Parser;
import com.tektools.agent.parser.ParserMessageReader;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;
import com.tektools.constants.perf.TypeperfConstants;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.dmo.perf.ProcMonEndDataDO;
import com.tektools.kernel.Module;

import data.sys.procmon.ProcMonAnalyzer;
import data.sys.procmon.ProcMonContainer;
import data.sys.procmon.ProcMonModuleConstants;
import data.sys.procmon.to.ProcessPerfTO;
import data.sys.procmon.to.ProcessTO;
import data.sys.procmon.win.WinProcessDO;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class WinProcMon extends GenericParserSubModule implements ProcMonModuleConstants, TypeperfConstants {

    private static final String CN = "WinProcMon";

    /**
     * Key looked up in the memory command's parsed values to get the physical memory size in
     * bytes.
     */
    private static final String DK_PROCMON_TTSYSINFO_PHYSMEMORYINBYTES = "phys_mem_in_bytes";

    private Logger m_Logger = Logger.getLogger(WinProcMon.class.getName());

    private ParserMessageReader m_ParserMessageReader;

    /**
     * Guards every refreshRepository call made from the two data handlers, so no two refreshes
     * through this object run at once.
     */
    private Object m_Lock;

    private long m_FreqInSecs = 0;

    /**
     * Set only in the constructor; start, stop and handleParsedData all branch on it to choose
     * published data or polling.
     */
    private boolean m_bUseWMI = false;

    /**
     * Volatile because stopSubModule writes it, possibly from another thread, while the polling
     * loop reads it between runs.
     */
    private volatile boolean m_bStopped = false;

    private Container m_Container = null;

    private Callback m_SysInfo_Cmd_meminfo;

    private Callback m_SysInfo_Cmd_processInfo;

    /**
     * @param gpc
     * @param gpm
     * @param mgr
     * @throws Exception
     */
    public WinProcMon(GenericParserCallback gpc, GenericParserModule gpm, ParserMgr mgr) throws Exception {
        super(gpm, mgr);

        // Published-data mode is the default; only a disableWMI setting that to_boolean reads as
        // true turns it off.
        if (!ParserUtils.to_boolean(gpm.getSettings().getValue("disableWMI"))) {
            this.m_bUseWMI = true;
        }

        this.m_Lock = new Object();

        //
        // Intialize:
        //
        Map definition = new HashMap();
        // Maps each data object class to the transfer classes it is built from;
        // WinProcessDO.populateFrom accepts both classes listed here.
        definition.put(WinProcessDO.class, new Class[] { ProcessTO.class, ProcessPerfTO.class });
        definition.put(ProcMonEndDataDO.class, new Class[] { ProcMonEndDataDO.class });

        this.m_Container = new ProcMonContainer();
        this.m_Container.useDefinition(definition);
        this.m_Container.addToReusableDOList(WinProcessDO.class.getName());
        gpm.registerContainer(this.m_Container); // Container from GenericParserModule(parent) classs

        // The "analyze.process" option is passed to the analyzer as given.
        String lstProcessesToMonitor = Module.getOption("analyze.process");
        ProcMonAnalyzer analyzer = new ProcMonAnalyzer(lstProcessesToMonitor);
        gpm.registerAnalyzer(analyzer); // registers the analyzer

        // Seconds slept after each polling run.
        this.m_FreqInSecs = this.m_GenericParserModule.getFreqInSecs(null);

        this.m_SysInfo_Cmd_processInfo = this.m_ParserMgr.createCommandCallback(gpc, "ttSysInfo_process");

        this.m_Logger.info("Writing Process data to xml file-->proc_mon");

        this.m_SysInfo_Cmd_meminfo = this.m_ParserMgr.createCommandCallback(gpc, "ttSysInfo_memory");
    }

    public void startSubModule() {

        String logPrefix = "WinProcMon.startSubModule(): ";
        this.m_Logger.info(logPrefix + "Starting win memory gathering");
        // Clearing the flag lets a stopped sub-module be started again.
        this.m_bStopped = false;

        // The memory command is started before any process data is gathered or read, because its
        // result feeds the percent memory in WinProcessDO.
        this.m_ParserMgr.startParser(this.m_SysInfo_Cmd_meminfo);

        if (this.m_bUseWMI) {
            this.m_Logger.info("***USING PUBLISHED PROCESS DATA**");
            // In this mode nothing here polls; data comes through the reader and reaches
            // handleParsedData.
            this.m_ParserMessageReader = new ParserMessageReader(this.m_GenericParserModule, this, this.m_ParserMgr); // initialize message reader
        }
        else {
            this.m_Logger.info("***MODULE GATHERING PROCESS DATA**");

            try {
                long interval = this.m_GenericParserModule.getInterval(null);
                // Runs getInterval times and sleeps the frequency after each run. This blocks the
                // calling thread for about interval * frequency seconds, so 10 runs at 60 s take
                // about 10 minutes. An interrupt ends the whole loop; a stop ends it after the
                // current run.
                for (int x = 0; x < interval && !this.m_bStopped; x++) {
                    this.m_Logger.info(this.CN + " gathering process data");
                    long begin = System.currentTimeMillis();
                    this.m_ParserMgr.startParser(this.m_SysInfo_Cmd_processInfo);// triggers the listening of parser
                    long end = System.currentTimeMillis();
                    // Measures only the startParser call, not the sleep that follows.
                    long totTime = end - begin;
                    this.m_Logger.info(this.CN + " time taken to gather process data-->" + totTime + " ms");

                    Thread.sleep(this.m_FreqInSecs * 1000);
                }
            }
            catch (InterruptedException ie) {
                // The interrupt is logged and the method returns, so no more gathering happens
                // until the next start.
                this.m_Logger.error(this.CN + " caught exception sleeping-->" + ie.getMessage(), ie);
            }
        }
    }

    public void stopSubModule() {
        // Only WMI mode creates a reader. In the other mode the gathering loop is told to end.
        if (this.m_bUseWMI)
            this.m_ParserMessageReader.stop();
        else
            this.m_bStopped = true;
    }

    public void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished) {
        float val = 0.0f;
        String memName = cb.getName();
        // The memory result is stored in ProcMonContainer for WinProcessDO.setCmn_rSize; a missing
        // parser, path or value leaves the stored total unchanged.
        if (memName.equals("ttSysInfo_memory")) {
            m_Logger.info("WinProcMon.handleParsedData() : Name: " + memName);
            Parser p = m_ParserMgr.getParser(cb);
            if (p != null) {
                DataPath phy_mem_bytes_dp = p.getValue(DK_PROCMON_TTSYSINFO_PHYSMEMORYINBYTES);
                if ((phy_mem_bytes_dp != null) && (phy_mem_bytes_dp.getValue() != null)) {
                    val = Float.parseFloat(phy_mem_bytes_dp.getValue());
                    m_Logger.info("WinProcMon.handleParsedData.Phy_mem_bytes value: " + val);
                    ProcMonContainer.setPhy_mem_bytes(val);

                }
            }
        }

        this.m_Logger.info(this.CN + " handling parse data");
        // Every callback, the memory one included, goes on to one of the two handlers, chosen by
        // the mode.
        if (this.m_bUseWMI)
            this.handlePublishedData(cb, recordNames, isParserFinished);
        else
            this.handleGeneratedData(cb, recordNames, isParserFinished);
    }

    public void handleGeneratedData(Callback cb, String[] recordNames, boolean isParserFinished) {

        // Uses the same lock as the published-data handler.
        synchronized (this.m_Lock) {

            // the flag makes the container refresh every frequency
            m_GenericParserModule.refreshRepository(cb, true);
        }

    }

    public void handlePublishedData(Callback cb, String[] recordNames, boolean isParserFinished) {
        this.m_Logger.info("Inside handlepublishdata");
        MockCallback mc = null;
        // Only MockCallback instances are handled; any other callback is dropped without a log
        // line.
        if (cb instanceof MockCallback) {
            mc = (MockCallback) cb;
            synchronized (this.m_Lock) {

                if (mc.getDataName().equals("ttwmiperf_proces_monitor")) {

                    MockParser mp = m_ParserMgr.getMockParser(mc);
                    // The first non-null record name decides whether this batch is process data.
                    DataPath dp = mp.getValueOfFirstNonNull(null, "rec_name");
                    if ((dp != null) && (dp.getValue() != null)) {
                        String perfObject = dp.getValue();

                        this.m_Logger.info("WinProcMon perfObject1-->" + perfObject);

                        // Only record names beginning with one of these three prefixes trigger a
                        // refresh; any other name is logged and ignored.
                        if (perfObject.startsWith("Win32_Process")
                                || perfObject.startsWith("\\Process")
                                || perfObject.startsWith("Win32_PerfRawData_PerfProc_Process")) {

                            // The parser is marked finished before the repository refresh runs.
                            m_ParserMgr.getParser(cb).setIsParserFinished(true);
                            m_GenericParserModule.refreshRepository(cb, true);
                        }
                        else {
                            this.m_Logger.info(this.CN + " not handling published data (" + mc.getDataName() + ") for instance Name-->" + perfObject);
                        }
                    }
                }
                else {
                    // Callbacks for any other data name are logged and left unprocessed.
                    this.m_Logger.info(this.CN + " not handling published data (" + mc.getDataName() + ") for callback-->" + cb.getFullName());
                }
            }
        }
    }

}

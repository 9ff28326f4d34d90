/*
 * Process-monitoring module that picks a platform-specific sub-module in its constructor and
 * forwards start and stop to it. Only Windows gets one. On any other platform the constructor logs
 * and throws UnsupportedPlatformException, so an instance never exists without a sub-module.
 */
package mod.sys.procmon;

import com.tektools.agent.parser.GenericParserModule;
import com.tektools.agent.parser.GenericParserSubModule;
import com.tektools.utils.UnsupportedPlatformException;
import com.tektools.utils.os.OSUtils;

import mod.sys.procmon.win.WinProcMon;

import org.apache.log4j.Logger;

public class ProcMon extends GenericParserModule {

    private static final String CN = "ProcMon";

    private Logger m_Logger = Logger.getLogger(ProcMon.class.getName());

    private GenericParserSubModule m_GenericParserSubModule;

    /**
     * @throws Exception
     */
    public ProcMon() throws Exception {
        super();

        if (OSUtils.isOSType("win")) {
            // The module itself serves as both the callback and the parent module of WinProcMon.
            this.m_GenericParserSubModule = new WinProcMon(this, this, this.m_ParserMgr);
        }

        if (this.m_GenericParserSubModule == null) {
            UnsupportedPlatformException upe = new UnsupportedPlatformException();
            this.m_Logger.error(this.CN + " not gathering process information-->" + upe.toString(), upe);
            throw upe;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tektools.agent.parser.GenericParserModule#startGenericParserModule()
     */
    public void startGenericParserModule() {
        if (this.m_GenericParserSubModule != null) {
            // Start runs on the calling thread; in WinProcMon's polling mode this call blocks
            // until the polling loop ends, so the second log line comes only after that.
            this.m_Logger.warn(this.CN + " module starting sub module in thread-->" + Thread.currentThread().getName());
            this.m_GenericParserSubModule.startSubModule();
            this.m_Logger.warn(this.CN + " module done starting sub module from thread-->" + Thread.currentThread().getName());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tektools.agent.parser.GenericParserModule#stopGenericParserModule()
     */
    public void stopGenericParserModule() {
        if (this.m_GenericParserSubModule != null) {
            // Stop is forwarded as is; in polling mode it only ends the loop after its current
            // run.
            this.m_GenericParserSubModule.stopSubModule();
        }
    }

}

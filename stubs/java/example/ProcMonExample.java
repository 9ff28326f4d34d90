// Stand-in for the agent host: loads the module, feeds it and processes its archives as the
// server would. Options are Java system properties: analyze.process, disableWMI, interval,
// freqInSecs, deviceId (default 1), os.name, commands.dir, db.url.
package example;

import com.tektools.agent.parser.ParserMessageReader;
import com.tektools.agent.parser.ParserMgr;
import com.tektools.agent.parser.ParserUtils;
import com.tektools.utils.UnsupportedPlatformException;

import mod.sys.procmon.ProcMon;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import parse.sys.procmon.ProcMonDataModelArchiveProcessor;

public class ProcMonExample {

    public static void main(String[] args) throws Exception {
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.INFO);

        ProcMon module;
        try {
            module = new ProcMon();
        }
        catch (UnsupportedPlatformException e) {
            System.err.println("ProcMonExample: " + e);
            System.exit(1);
            return;
        }

        // With disableWMI the module gathers by itself and returns when its runs are done.
        module.startGenericParserModule();
        if (!ParserUtils.to_boolean(System.getProperty("disableWMI"))) {
            long interval = module.getInterval(null);
            for (int x = 0; x < interval; x++) {
                ParserMessageReader.publish("ttwmiperf_proces_monitor", ParserMgr.runCommand("ttSysInfo_process"));
                Thread.sleep(module.getFreqInSecs(null) * 1000);
            }
        }
        module.stopGenericParserModule();

        int deviceId = Integer.parseInt(System.getProperty("deviceId", "1"));
        new ProcMonDataModelArchiveProcessor().processArchives(() -> deviceId);
    }
}

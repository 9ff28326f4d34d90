// Stand-in for the agent host: the base of a parsing module. Settings are Java system properties
// (-Dname=value); refreshRepository feeds the registered containers and analyzers and queues each
// container as an archive.
package com.tektools.agent.parser;

import com.tektools.datamodel.AbstractAnalyzerImpl;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class GenericParserModule implements GenericParserCallback {

    protected ParserMgr m_ParserMgr;

    GenericParserSubModule m_GenericParserSubModule;

    private Settings m_Settings = new Settings();

    private List<Container> m_Containers = new CopyOnWriteArrayList<Container>();

    private List<AbstractAnalyzerImpl> m_Analyzers = new CopyOnWriteArrayList<AbstractAnalyzerImpl>();

    public GenericParserModule() {
        this.m_ParserMgr = new ParserMgr();
    }

    public Settings getSettings() {
        return this.m_Settings;
    }

    public void registerContainer(Container container) {
        this.m_Containers.add(container);
    }

    public void registerAnalyzer(AbstractAnalyzerImpl analyzer) {
        this.m_Analyzers.add(analyzer);
    }

    /** Setting freqInSecs, default 60. */
    public long getFreqInSecs(String name) {
        return Long.parseLong(System.getProperty("freqInSecs", "60").trim());
    }

    /** Setting interval, default 10. */
    public long getInterval(String name) {
        return Long.parseLong(System.getProperty("interval", "10").trim());
    }

    /** Forwards to the sub-module that registered itself. */
    public void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished) {
        if (this.m_GenericParserSubModule != null) {
            this.m_GenericParserSubModule.handleParsedData(cb, recordNames, isParserFinished);
        }
    }

    /** Refreshes every container from the parser of cb, feeds each new data object to every analyzer, then archives the container. */
    public void refreshRepository(Callback cb, boolean clear) {
        Parser parser = this.m_ParserMgr.getParser(cb);
        if (parser == null) {
            return;
        }
        for (Container container : this.m_Containers) {
            for (DataModel dm : container.refresh(parser, clear)) {
                for (AbstractAnalyzerImpl analyzer : this.m_Analyzers) {
                    analyzer.analyzeData(dm, parser.isParserFinished());
                }
            }
            DataModelArchiveProcessor.queue(container.getArchiveName(), container);
        }
    }

    public abstract void startGenericParserModule();

    public abstract void stopGenericParserModule();

    /** The module's settings: Java system properties. */
    public static class Settings {

        public String getValue(String key) {
            return System.getProperty(key);
        }
    }
}

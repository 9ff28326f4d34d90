// Stand-in for the agent host's message bus reader. Until stop(), each data set that another
// module publishes reaches the sub-module's handleParsedData as a MockCallback.
package com.tektools.agent.parser;

import com.tektools.agent.parser.mock.MockCallback;
import com.tektools.agent.parser.mock.MockParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParserMessageReader {

    private static final List<ParserMessageReader> READERS = new CopyOnWriteArrayList<ParserMessageReader>();

    private GenericParserModule m_GenericParserModule;

    private GenericParserSubModule m_GenericParserSubModule;

    private ParserMgr m_ParserMgr;

    public ParserMessageReader(GenericParserModule gpm, GenericParserSubModule subModule, ParserMgr mgr) {
        this.m_GenericParserModule = gpm;
        this.m_GenericParserSubModule = subModule;
        this.m_ParserMgr = mgr;
        READERS.add(this);
    }

    public void stop() {
        READERS.remove(this);
    }

    /** The host's message bus: hands the data set to every open reader. */
    public static void publish(String dataName, String text) {
        for (ParserMessageReader reader : READERS) {
            MockCallback mc = new MockCallback(dataName, reader.m_GenericParserModule);
            MockParser parser = new MockParser(text);
            reader.m_ParserMgr.putParser(mc, parser);
            try {
                reader.m_GenericParserSubModule.handleParsedData(mc, parser.getRecordNames(), parser.isParserFinished());
            }
            finally {
                reader.m_ParserMgr.removeParser(mc);
            }
        }
    }
}

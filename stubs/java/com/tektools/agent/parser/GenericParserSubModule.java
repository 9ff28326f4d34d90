// Stand-in for the agent host: a platform part of a module; it registers itself with its module.
package com.tektools.agent.parser;

public abstract class GenericParserSubModule {

    protected GenericParserModule m_GenericParserModule;

    protected ParserMgr m_ParserMgr;

    public GenericParserSubModule(GenericParserModule gpm, ParserMgr mgr) {
        this.m_GenericParserModule = gpm;
        this.m_ParserMgr = mgr;
        gpm.m_GenericParserSubModule = this;
    }

    public abstract void startSubModule();

    public abstract void stopSubModule();

    public abstract void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished);
}

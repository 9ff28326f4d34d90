// Stand-in for the agent host: what a parser calls when it has parsed a data set.
package com.tektools.agent.parser;

public interface GenericParserCallback {

    void handleParsedData(Callback cb, String[] recordNames, boolean isParserFinished);
}

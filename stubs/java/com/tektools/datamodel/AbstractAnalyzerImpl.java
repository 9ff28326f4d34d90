// Stand-in for the agent host: an analyzer fed each new data object of a refresh.
package com.tektools.datamodel;

public abstract class AbstractAnalyzerImpl {

    public abstract void analyzeData(DataModel dm, boolean isParserFinished);
}

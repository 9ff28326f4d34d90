// Stand-in for the agent host: the callback of a data set that another module published.
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.Callback;
import com.tektools.agent.parser.GenericParserCallback;

public class MockCallback extends Callback {

    public MockCallback(String dataName, GenericParserCallback owner) {
        super(dataName, owner);
    }

    /** The name the data set was published under. */
    public String getDataName() {
        return getName();
    }
}

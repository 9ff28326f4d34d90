// Stand-in for the agent host: the parser of a data set that another module published.
package com.tektools.agent.parser.mock;

import com.tektools.agent.parser.DataPath;
import com.tektools.agent.parser.Parser;

import java.util.Map;

public class MockParser extends Parser {

    public MockParser(String text) {
        super(text);
    }

    /** The first non-null value of key in the records named recordName (any record when null). */
    public DataPath getValueOfFirstNonNull(String recordName, String key) {
        for (Map.Entry<String, Map<String, String>> record : getRecords()) {
            if ((recordName == null || recordName.equals(record.getKey())) && record.getValue().get(key) != null) {
                return new DataPath(record.getValue().get(key));
            }
        }
        return null;
    }
}

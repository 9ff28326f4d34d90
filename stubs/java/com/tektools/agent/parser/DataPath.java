// Stand-in for the agent host: one parsed value.
package com.tektools.agent.parser;

public class DataPath {

    private String m_Value;

    public DataPath(String value) {
        this.m_Value = value;
    }

    public String getValue() {
        return this.m_Value;
    }
}

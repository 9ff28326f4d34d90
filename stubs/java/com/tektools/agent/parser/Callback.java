// Stand-in for the agent host: names one source of parsed data and the owner that handles it.
package com.tektools.agent.parser;

public class Callback {

    private String m_Name;

    GenericParserCallback m_Owner;

    public Callback(String name, GenericParserCallback owner) {
        this.m_Name = name;
        this.m_Owner = owner;
    }

    public String getName() {
        return this.m_Name;
    }

    /** The name qualified by its owner. */
    public String getFullName() {
        return this.m_Owner.getClass().getSimpleName() + "." + this.m_Name;
    }
}

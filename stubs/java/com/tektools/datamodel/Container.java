// Stand-in for the agent host: the base of the data containers. Its definition maps each data
// object class to the transfer object classes it is filled from.
package com.tektools.datamodel;

import com.tektools.agent.parser.Parser;
import com.tektools.utils.Collectible;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Container {

    protected Map m_Definition = new HashMap();

    protected Set<String> m_ReusableDOList = new HashSet<String>();

    public void useDefinition(Map definition) {
        this.m_Definition = definition;
    }

    public void addToReusableDOList(String className) {
        this.m_ReusableDOList.add(className);
    }

    /** Refreshes from the parser, cleared first when clear; returns the data objects it kept. */
    public abstract List<DataModel> refresh(Parser parser, boolean clear);

    public abstract String getArchiveName();

    public abstract boolean insertToDB(Collectible collectible);
}

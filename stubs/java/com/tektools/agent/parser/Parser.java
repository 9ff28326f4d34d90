// Stand-in for the agent host: the records of one parse. Record text has one record a line, its
// name first, then tab-separated key=value fields.
package com.tektools.agent.parser;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Parser {

    private List<Map.Entry<String, Map<String, String>>> m_Records = new ArrayList<Map.Entry<String, Map<String, String>>>();

    private boolean m_bParserFinished = false;

    public Parser(String text) {
        for (String line : text.split("\\R")) {
            String[] parts = line.split("\t");
            if (parts[0].trim().isEmpty()) {
                continue;
            }
            Map<String, String> fields = new LinkedHashMap<String, String>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) {
                    fields.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
            }
            this.m_Records.add(new AbstractMap.SimpleEntry<String, Map<String, String>>(parts[0].trim(), fields));
        }
    }

    /** Each record as its name and its fields, in the order parsed. */
    public List<Map.Entry<String, Map<String, String>>> getRecords() {
        return this.m_Records;
    }

    public String[] getRecordNames() {
        String[] names = new String[this.m_Records.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.m_Records.get(i).getKey();
        }
        return names;
    }

    /** The value of key in the first record that holds it, else null. */
    public DataPath getValue(String key) {
        for (Map.Entry<String, Map<String, String>> record : this.m_Records) {
            if (record.getValue().containsKey(key)) {
                return new DataPath(record.getValue().get(key));
            }
        }
        return null;
    }

    public void setIsParserFinished(boolean finished) {
        this.m_bParserFinished = finished;
    }

    public boolean isParserFinished() {
        return this.m_bParserFinished;
    }
}

// Stand-in for the agent host: the end-of-dataset marker of process data.
package com.tektools.datamodel.dmo.perf;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

public class ProcMonEndDataDO extends DataModel implements TekObject {

    private static final long serialVersionUID = 1L;

    public String getKey() {
        return "ProcMonEndDataDO";
    }

    public DataModel populateFrom(TekObject o) {
        return this;
    }
}

// Stand-in for the agent host: the base class of the Windows transfer objects.
package com.tektools.datamodel.to.perf.win;

public class Perf {
}

// Stand-in for the agent host: the typeperf constants, of which the module uses none.
package com.tektools.constants.perf;

public interface TypeperfConstants {
}

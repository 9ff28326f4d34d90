// Stand-in for the agent host: an object with a key.
package com.tektools.datamodel;

public interface TekObject {

    String getKey();
}

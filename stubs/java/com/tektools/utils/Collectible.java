// Stand-in for the agent host: the device that archives are processed for.
package com.tektools.utils;

public interface Collectible {

    int getDeviceId();
}

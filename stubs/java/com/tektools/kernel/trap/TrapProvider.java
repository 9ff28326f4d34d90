// Stand-in for the agent host's SNMP trap sender. There is no SNMP manager here, so each trap is
// logged on one line.
package com.tektools.kernel.trap;

import org.apache.log4j.Logger;

public class TrapProvider {

    private Logger m_Logger = Logger.getLogger(TrapProvider.class.getName());

    public void sendTrap(String enterpriseOID, int specificType, String[] oids, byte[] types, String[] values) {
        StringBuilder line = new StringBuilder("trap " + enterpriseOID + " " + specificType);
        for (int i = 0; i < oids.length; i++) {
            line.append(' ').append(oids[i]).append('=').append(values[i]);
        }
        this.m_Logger.info(line.toString());
    }
}

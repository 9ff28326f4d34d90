// Stand-in for the agent host's archive queue and the server that processes it. Containers are
// queued on refresh and beans on persist, each once; processing writes an archive to the database
// only when isLicensed allows it.
package com.tektools.datamodel.utils;

import com.tektools.datamodel.Container;
import com.tektools.kernel.persist.bean.BeanDbInsertable;
import com.tektools.utils.Collectible;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class DataModelArchiveProcessor {

    private static final Map<Object, String> ARCHIVES = new LinkedHashMap<Object, String>();

    private Logger m_Logger = Logger.getLogger(DataModelArchiveProcessor.class.getName());

    public abstract boolean isLicensed(Collectible collectible, Object mutex);

    /** Queues a Container or a BeanDbInsertable under its archive name; one already queued stays once. */
    public static void queue(String archiveName, Object archive) {
        synchronized (ARCHIVES) {
            ARCHIVES.put(archive, archiveName);
        }
    }

    public static List<Object> getQueuedArchives() {
        synchronized (ARCHIVES) {
            return new ArrayList<Object>(ARCHIVES.keySet());
        }
    }

    /** Processes and empties the queue for the collectible. */
    public void processArchives(Collectible collectible) {
        Map<Object, String> archives;
        synchronized (ARCHIVES) {
            archives = new LinkedHashMap<Object, String>(ARCHIVES);
            ARCHIVES.clear();
        }
        for (Map.Entry<Object, String> archive : archives.entrySet()) {
            if (!isLicensed(collectible, ARCHIVES)) {
                this.m_Logger.warn("archive " + archive.getValue() + " refused for device " + collectible.getDeviceId() + ": the server is not licensed");
                continue;
            }
            Object a = archive.getKey();
            boolean done = (a instanceof Container) ? ((Container) a).insertToDB(collectible) : ((BeanDbInsertable) a).insertToDB(collectible);
            this.m_Logger.info("archive " + archive.getValue() + " processed for device " + collectible.getDeviceId() + "-->" + done);
        }
    }
}

// Stand-in for the agent host: a bean that is persisted as an archive and later written to the
// database.
package com.tektools.kernel.persist.bean;

import com.tektools.datamodel.utils.DataModelArchiveProcessor;
import com.tektools.utils.Collectible;

import java.io.Serializable;

public abstract class BeanDbInsertable implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract String getArchiveName();

    public abstract boolean insertToDB(Collectible collectible);

    /** Queues this bean as an archive. */
    public void persist() {
        DataModelArchiveProcessor.queue(getArchiveName(), this);
    }
}

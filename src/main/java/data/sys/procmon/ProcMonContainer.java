/*
 * Gathers process data objects and writes them to the process list, stats and summary stats
 * tables. getArchiveName reads the "analyze.process" option into m_lstProcessesToMonitor, and
 * insertToDB later uses that list to choose which processes get stats rows. handleNewDataObject
 * filters incoming objects against the same option whenever refreshRepFlag is false.
 * getReusableObject builds and caches an object for each ProcessTO by key, then returns that
 * cached object when a ProcessPerfTO with the same key arrives. insertToDB caches the collectible
 * before calling the insert helpers, which read its device id.
 */
package data.sys.procmon;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.datakey.DataKeyContainer;
import com.tektools.kernel.Module;
import com.tektools.utils.Collectible;
import com.tektools.utils.StringUtils;
import com.tektools.utils.os.OSUtils;

import data.sys.procmon.to.ProcessPerfTO;
import data.sys.procmon.to.ProcessTO;
import data.sys.procmon.win.WinProcessDO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProcMonContainer extends DataKeyContainer
{
    private static final long serialVersionUID = 3557441494588601580L;
    /**
     * A logger instance for logging system log messages
     */
    private Logger m_Logger = Logger.getLogger(ProcMonContainer.class.getName());
    /**
     * Set by insertToDB before any row is built; the insert helpers read the device id from it, so
     * they must only run after that assignment.
     */
    private Collectible m_Collectible = null;
    /**
     * Membership is a substring test with indexOf: with a list "java,sqlserver", a process named
     * "java" matches, and so does one named "sql". When null, no stats rows are written.
     */
    private String m_lstProcessesToMonitor = null;
    /**
     * True lets every new data object into the container; false keeps only objects whose process
     * name is found in the monitor option.
     */
    private boolean refreshRepFlag = true;
    /**
     * Keyed by getKey of the object built from a ProcessTO; read back when a ProcessPerfTO with
     * the same key arrives.
     */
    private HashMap m_ReusableObjectMap = new HashMap();
    /**
     * Static, so one value is shared by every container instance.
     */
    private static float phy_mem_bytes;
    int temp = 0;

    /* (non-Javadoc)
     * @see com.tektools.datamodel.DefaultDataModelContainer#getArchiveName()
     */
    public String getArchiveName()
    {
        // get the list of processes which are to be monitored
        m_lstProcessesToMonitor = Module.getOption("analyze.process");
        // Reading the option here also refreshes the monitor list as a side effect of asking for
        // the archive name; the name is the OS name joined to "proc_mon" with an underscore.
        return OSUtils.getOSName() + "_" + ProcMonModuleConstants.XML_PROCESS_MONITOR;  //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.tektools.datamodel.DefaultDataModelContainer#insertToDB(com.tektools.utils.Collectible)
     */
    public boolean insertToDB(Collectible collectible)
    {
        ProcessDO processData = null;
        //	cache the collectible
        m_Collectible = collectible;
        // A null list aborts with false; an empty list skips the loop and still returns true.
        List lstProcObjs = getAllDataObjects(ProcessDO.class);
        if (lstProcObjs == null)
        {
            m_Logger.error("ProcMonContainer unable to insert Process data into database - No DataObjects found in container!");  //$NON-NLS-1$
            return false;
        }
        Iterator it = lstProcObjs.iterator();
        while (it.hasNext())
        {
            //  get a handle to the current process
            processData = (ProcessDO)it.next();

            // Null entries are skipped silently and do not change the result.
            if (processData != null)
            {
                //			populate process list table
                if (processData.isRawData())
                {
                    // Only raw objects get a list row; summarised objects can still reach the
                    // stats step below.
                    insertProcessList(processData);
                }
                //	only processes named in m_lstProcessesToMonitor get stats rows

                if (m_lstProcessesToMonitor != null && m_lstProcessesToMonitor.indexOf(processData.getCmn_name()) != -1)
                {
                    // A raw object that also matches the monitor list gets both a list row and a
                    // stats row.
                    m_Logger.info("ProcMonContainer:<--Verifying if insertProcessStatsData method calling-->");
                    //	populate process stats table
                    insertProcessStatsData(processData);
                }
            }
        }
        // True is returned even when every object was skipped.
        return true;
    }

    /**
     * Uses a replace write, so the list table keeps the row sharing the same key values rather
     * than appending duplicates.
     */
    private void insertProcessList(ProcessDO procData)
    {
        Map fieldsMap = new HashMap();
        if (procData != null)
        {
            fieldsMap.clear();
            // Depends on m_Collectible having been set by insertToDB; the same holds in
            // insertProcessStatsData.
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_DEVICEID, new Integer(m_Collectible.getDeviceId()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_TIME, procData.getAggTime());
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PROCESSNAME, StringUtils.normalizeString(procData.getCmn_name()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PROCESSPATH, StringUtils.normalizeString(procData.getCmn_executablePath()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_OWNER, StringUtils.normalizeString(procData.getCmn_user()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PROCESSID, procData.getCmn_procId());
            //	insert into "ent_process_list" table
            updateDbReplaceDK(ProcMonModuleConstants.DB_ENT_PROCESS_LIST, fieldsMap);
        }
    }

    /**
     * Writes the full metric set for one monitored process; the raw flag decides between the stats
     * table and the summary table.
     */
    private void insertProcessStatsData(ProcessDO procData)
    {

        Map fieldsMap = new HashMap();
        if (procData != null)
        {
            fieldsMap.clear();
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_DEVICEID, new Integer(m_Collectible.getDeviceId()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_TIME, procData.getAggTime());
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PROCESSNAME, StringUtils.normalizeString(procData.getCmn_name()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PROCESSPATH, StringUtils.normalizeString(procData.getCmn_executablePath()));
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PROCESSID, procData.getCmn_procId());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_STIME, procData.getCmn_sTime());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_STIMESECS, procData.getCmn_sTimeSec());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_CPUTIME, procData.getCmn_cpuTime());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_RSIZE, procData.getCmn_rSize());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_VSIZE, procData.getCmn_vSize());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PERFMEM, procData.getCmn_perMem());  //$NON-NLS-1$
            fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_PERFCPU, procData.getCmn_perCpu());  //$NON-NLS-1$

            // Raw samples are appended with an insert, while summaries add the aggregation type as
            // summaryUnit and use a replace write, so a repeated summary for the same key updates
            // its row.
            if (procData.isRawData())
            {
                //	insert into "ent_process_stats" table
                updateDbInsertDK(ProcMonModuleConstants.DB_ENT_PROCESS_STATS, fieldsMap);
            } else
            {
                //insert into "ent_sum_process_stats" table
                fieldsMap.put(ProcMonModuleConstants.DB_ENT_PROCESS_STATS_SUMMARYUNIT, procData.getAggType());
                updateDbReplaceDK(ProcMonModuleConstants.DB_ENT_SUM_PROCESS_STATS, fieldsMap);
            }
        }
    }

    /**
     * The option is read again on each call, so a change to the monitored list applies to the next
     * incoming object without waiting for getArchiveName.
     */
    @Override
    protected void handleNewDataObject(DataModel dmNew)
    {
        //	get the list of processes which are to be monitored again
        String lstProcessesToMonitor = Module.getOption("analyze.process");

        if (refreshRepFlag == false)
        {
            // The cast assumes every new object is a ProcessDO; a null object, or a null option,
            // means nothing is added while filtering is on.
            if (dmNew != null && lstProcessesToMonitor != null && lstProcessesToMonitor.indexOf(((ProcessDO)dmNew).getCmn_name()) != -1)
            {
                super.handleNewDataObject(dmNew);
            }
        } else
        {
            // With refreshRepFlag true, objects pass through unfiltered, including null.
            super.handleNewDataObject(dmNew);
        }
    }

    ////////////////////////////////////////////////
    //  Setters and Getters
    ////////////////////////////////////////////////

    /**
     * @return Returns the m_lstProcessesToMonitor.
     */
    public String getLstProcessesToMonitor()
    {
        return m_lstProcessesToMonitor;
    }

    /**
     * @param m_lstProcessesToMonitor The m_lstProcessesToMonitor to set.
     */
    public void setLstProcessesToMonitor(String m_lstProcessesToMonitor)
    {
        this.m_lstProcessesToMonitor = m_lstProcessesToMonitor;
    }

    /**
     * @return Returns the refreshRepFlag.
     */
    public boolean isRefreshRepFlag()
    {
        return refreshRepFlag;
    }

    /**
     * @param refreshRepFlag The refreshRepFlag to set.
     */
    public void setRefreshRepFlag(boolean refreshRepFlag)
    {
        this.refreshRepFlag = refreshRepFlag;
    }

    /**
     * @see com.tektools.datamodel.datakey.DataKeyContainer#getReusableObject(Class, TekObject)
     */
    protected DataModel getReusableObject(Class classDo, TekObject to)
    {
        try
        {
            // A ProcessTO seeds the cache: the new object is populated from it and stored by key,
            // and null is returned, so no existing object is reused for it.
            if (to instanceof ProcessTO)
            {
                DataModel dmo = createDataModelObject(classDo);
                dmo.populateFrom(to);
                // The cast requires classDo to produce a WinProcessDO; any other type throws and
                // is handled by the catch below.
                WinProcessDO winProcessDo = (WinProcessDO)dmo;
                m_ReusableObjectMap.put(winProcessDo.getKey(), dmo);
                return null;
            } else if (!(to instanceof ProcessPerfTO))
            {
                // Transfer objects that are neither process nor perf types are never matched to a
                // cached object.
                return null;
            } else
            {
                // A perf TO receives the object cached under its key, or null when no ProcessTO
                // with that key came first.
                return (DataModel)m_ReusableObjectMap.get(to.getKey());
            }
        }
        catch (Exception e)
        {
            // Any failure, including the cast above, is logged and turned into a null result.
            m_Logger.error(e);
            return null;
        }
    }

    /**
     * @return Returns the phy_mem_bytes.
     */
    public static float getPhy_mem_bytes()
    {
        return phy_mem_bytes;
    }

    /**
     * @param phy_mem_bytes The phy_mem_bytes to set.
     */
    public static void setPhy_mem_bytes(float phy_mem_bytes)
    {
        // Being static, the new value is seen by every container instance.
        ProcMonContainer.phy_mem_bytes = phy_mem_bytes;
    }
}

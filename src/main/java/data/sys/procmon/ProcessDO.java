package data.sys.procmon;

import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;

/**
 * Data object encapsulating the data source object
 */
public abstract class ProcessDO extends DataModel implements TekObject
{

    /**
     * 	process name
     */
    public String cmn_name;

    /**
     * Path to the executable of the process e.g. "C:\aprogram\netscape\netscp.exe"
     */
    public String cmn_executablePath;

    /**
     * 	process id
     */
    private Integer cmn_procId;
    /**
     * 	the time of collection of this process data
     */
    private Long time;
    /**
     * process creator
     */
    private String cmn_user;
    /**
     * 	amount of physical memory being used by the process
     */
    public Long cmn_rSize;
    /**
     * 	amount of virtual memory being used by the process
     */
    private Long cmn_vSize;
    /**
     * 	physical memory being used by the process as a % of all application memory
     */
    public Float cmn_perMem;
    /**
     * Time in seconds when the process was created
     */
    private Long cmn_sTimeSec;
    /**
     * Cpu Time of the process
     */
    private Long cmn_cpuTime;
    /**
     * Percentage of cpu used by the process
     */
    public Float cmn_perCpu;
    /**
     * Time when the process was created
     */
    private Long cmn_sTime;

    public ProcessDO()
    {
        super();
    }

    ///////////////////////
    // Getter and Setters
    ///////////////////////    

    public Integer getCmn_procId()
    {
        // May be null. The analyzer then treats the id as 0.
        return cmn_procId;
    }

    /**
     * @param cmn_procId the cmn_procId to set
     */
    public void setCmn_procId(Integer cmn_procId)
    {
        this.cmn_procId = cmn_procId;
    }

    /**
     * @return Returns the time.
     */
    public Long getTime()
    {
        return time;
    }

    /**
     * @param time The time to set.
     */
    public void setTime(Long time)
    {
        this.time = time;
    }

    /**
     * The key is the process id as text, so a null id throws NullPointerException. The container
     * pairs ProcessTO and ProcessPerfTO records by this key.
     */
    public String getKey()
    {
        return cmn_procId.toString();
    }

    /**
     * The name is the matching key. The analyzer compares it exactly against the monitored list,
     * and the container looks for it as a substring of the option string.
     */
    public String getCmn_name()
    {
        return cmn_name;
    }

    public void setCmn_name(String cmn_name)
    {
        this.cmn_name = cmn_name;
    }

    public String getCmn_executablePath()
    {
        return cmn_executablePath;
    }

    public void setCmn_executablePath(String cmn_executablePath)
    {
        this.cmn_executablePath = cmn_executablePath;
    }

    public Long getCmn_cpuTime()
    {
        return cmn_cpuTime;
    }

    public void setCmn_cpuTime(Long cmn_cpuTime)
    {
        this.cmn_cpuTime = cmn_cpuTime;
    }

    public Float getCmn_perCpu()
    {
        return cmn_perCpu;
    }

    public void setCmn_perCpu(Float cmn_perCpu)
    {
        this.cmn_perCpu = cmn_perCpu;
    }

    public Float getCmn_perMem()
    {
        return cmn_perMem;
    }

    public void setCmn_perMem(Float cmn_perMem)
    {
        this.cmn_perMem = cmn_perMem;
    }

    public Long getCmn_rSize()
    {
        return cmn_rSize;
    }

    public void setCmn_rSize(Long cmn_rSize)
    {
        this.cmn_rSize = cmn_rSize;
    }

    public Long getCmn_sTimeSec()
    {
        return cmn_sTimeSec;
    }

    public void setCmn_sTimeSec(Long cmn_sTimeSec)
    {
        this.cmn_sTimeSec = cmn_sTimeSec;
    }

    /**
     *
     * @return Returns the cmn_user.
     */
    public String getCmn_user()
    {
        return cmn_user;
    }

    /**
     *
     * @param cmn_user The cmn_user to set.
     */
    public void setCmn_user(String cmn_user)
    {
        this.cmn_user = cmn_user;
    }

    public Long getCmn_vSize()
    {
        return cmn_vSize;
    }

    public void setCmn_vSize(Long cmn_vSize)
    {
        this.cmn_vSize = cmn_vSize;
    }

    /**
     *
     * @return value for additional process monitoring output field  sTime
     */
    public Long getCmn_sTime()
    {
        return cmn_sTime;
    }

    public void setCmn_sTime(Long cmn_sTime)
    {
        this.cmn_sTime = cmn_sTime;
    }
}

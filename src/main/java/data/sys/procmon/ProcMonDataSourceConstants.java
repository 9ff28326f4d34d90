package data.sys.procmon;

/**
 * List of module specific constants that are used from any class in
 * the dataobjectgenerator
 */
public interface ProcMonDataSourceConstants
{
    /**
     * Windows Specific Commands
     */

    /**
     * Command to run ttSysInfo for processes on Windows, to return a
     * list of all processes and their CPU usage
     */
    public static final String CMD_PROCMON_WIN_SYSINFO_PROCESS = "ttSysInfo_process";

    /**
     * Command to run ttSysInfo for memory on Windows, to return memory
     * usage statistics
     */
    public static final String CMD_PROCMON_WIN_SYSINFO_MEMORY = "ttSysInfo_memory";

    //////////////////////////////////////////////////////////
    //
    // All other constants
    //
    //////////////////////////////////////////////////////////
    public static final String MODULE_CONTAINER_REFRESH_FREQ_IN_SECS = "contRefreshFreqInSecs";

}

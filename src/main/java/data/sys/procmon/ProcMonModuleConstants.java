package data.sys.procmon;

/**
 * List of module specific constants that are used from any class in
 * this module(proc)
 */
public interface ProcMonModuleConstants extends ProcMonDbConstants, ProcMonDataSourceConstants, ProcMonXmlConstants
{
    /**
     * Default name used when a process has no name.
     */
    public static final String PROCESS_NAME = "UNKNOWN";
    /**
     * Process in UP status string constant
     */
    public static final String PROCESS_STATUS_UP = "UP";
    /**
     * Process in DOWN status string constant
     */
    public static final String PROCESS_STATUS_DOWN = "DOWN";

    /**
     * Default monitoring frequency in seconds; 60 means once per minute.
     */
    long DEFAULT_PROCESS_MONITORING_FREQ_IN_SECS = 60;
}

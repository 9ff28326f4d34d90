package data.sys.procmon;

/**
 * List of XML specific constants that are used from any class in
 * this module(proc)
 */
public interface ProcMonXmlConstants
{
    /**
     * XML constant(paramater) for specifying process to monitor
     */
    public static final String XML_PROCESS_MONITOR = "proc_mon";
    /**
     * Parameter name for the monitored process list, alongside proc_mon.
     */
    public static final String XML_PROCESS_MONITOR_LIST = "proc_mon_list";
}

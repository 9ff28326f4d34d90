package data.sys.procmon;

/**
 * Constants used by the module to perform correct operations on the module specific schemas
 */
interface ProcMonDbConstants
{
    //	process table names
    static final String DB_ENT_PROCESS_STATS = "ent_process_stats";
    /**
     * Receives non-raw samples, keyed by the summaryUnit column.
     */
    static final String DB_ENT_SUM_PROCESS_STATS = "ent_sum_process_stats";
    /**
     * Receives every raw process and is written using the DB_ENT_PROCESS_STATS_* column names
     * below.
     */
    static final String DB_ENT_PROCESS_LIST = "ent_process_list";

    //	schema constants for process stats
    static final String DB_ENT_PROCESS_STATS_DEVICEID = "DeviceId";
    static final String DB_ENT_PROCESS_STATS_TIME = "Time";
    static final String DB_ENT_PROCESS_STATS_PROCESSNAME = "dkProcessName";
    static final String DB_ENT_PROCESS_STATS_PROCESSPATH = "processPath";
    static final String DB_ENT_PROCESS_STATS_PROCESSID = "processId";
    static final String DB_ENT_PROCESS_STATS_USER = "user";
    static final String DB_ENT_PROCESS_STATS_RSIZE = "rSize";
    static final String DB_ENT_PROCESS_STATS_VSIZE = "vSize";
    static final String DB_ENT_PROCESS_STATS_PERFMEM = "perMem";
    static final String DB_ENT_PROCESS_STATS_PERFCPU = "perCpu";
    static final String DB_ENT_PROCESS_STATS_STIME = "sTime";
    //	additional stats
    static final String DB_ENT_PROCESS_STATS_STIMESECS = "sTimeSec";
    static final String DB_ENT_PROCESS_STATS_CPUTIME = "cpuTime";
    /**
     * Written only to the process list table.
     */
    static final String DB_ENT_PROCESS_STATS_OWNER = "owner";

    //	schema constants for summarized process stats
    static final String DB_ENT_PROCESS_STATS_SUMMARYUNIT = "summaryUnit";
}

/*
 * Checks that the module's data reaches the database. Each test calls insertToDB with a lambda
 * that supplies a device id, then counts that device's rows over JDBC. Every test uses its own
 * device ids, so rows left by other tests do not change the counts.
 */
package data.sys.procmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tektools.datamodel.datakey.dao.impl.DataKeyParentDaoImpl;
import com.tektools.datamodel.utils.DataModelArchiveProcessor;

import data.sys.procmon.win.WinProcessDO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import mod.sys.procmon.ProcMonTestSupport;

import org.junit.Test;

import parse.sys.procmon.ProcMonDataModelArchiveProcessor;

/** The tests begin behind the licence: they call insertToDB themselves, as a licensed server would. */
public class ProcMonDbTest extends ProcMonTestSupport {

    @Test
    public void containerWritesListRowsAndStatsForMonitoredProcesses() throws Exception {
        System.setProperty("analyze.process", "monitored");
        startModule();
        publish(process(601, "monitored") + process(602, "other") + END);
        ProcMonContainer container = queuedContainer();

        // Raw data writes a list row for each of the two processes, but a stats row only for the
        // monitored pid 601.
        assertTrue(container.insertToDB(() -> 61));
        assertEquals(2, count("SELECT COUNT(*) FROM ent_process_list WHERE DeviceId = ?", 61));
        assertEquals(1, count("SELECT COUNT(*) FROM ent_process_stats WHERE DeviceId = ? AND processId = 601", 61));
        assertEquals(1, count("SELECT COUNT(*) FROM ent_process_stats WHERE DeviceId = ?", 61));

        // Marking every process as hour data sends the same container to the summary table with
        // summaryUnit hour, and no list rows are written for device 62.
        for (Object dm : container.getAllDataObjects(ProcessDO.class)) {
            ((ProcessDO) dm).setAggType("hour");
        }
        assertTrue(container.insertToDB(() -> 62));
        assertEquals(1, count("SELECT COUNT(*) FROM ent_sum_process_stats WHERE DeviceId = ? AND summaryUnit = 'hour' AND processId = 601", 62));
        assertEquals(1, count("SELECT COUNT(*) FROM ent_sum_process_stats WHERE DeviceId = ?", 62));
        assertEquals(0, count("SELECT COUNT(*) FROM ent_process_list WHERE DeviceId = ?", 62));
    }

    @Test
    public void processListBeanWritesARowPerProcess() throws Exception {
        ProcessListBean bean = new ProcessListBean();
        for (int pid = 501; pid <= 502; pid++) {
            WinProcessDO process = new WinProcessDO();
            process.setCmn_procId(pid);
            process.setCmn_name("p" + pid);
            bean.addProcess(process);
        }
        // Two added processes give two list rows.
        assertTrue(bean.insertToDB(() -> 51));
        assertEquals(2, count("SELECT COUNT(*) FROM ent_process_list WHERE DeviceId = ?", 51));

        // With a null process list, insertToDB reports failure with false.
        bean.setProcessList(null);
        assertFalse(bean.insertToDB(() -> 52));
    }

    @Test
    public void unlicensedServerWritesNoArchive() throws Exception {
        System.setProperty("analyze.process", "monitored");
        startModule();
        publish(process(701, "monitored") + END);
        publish(process(701, "monitored") + END);
        // Two data sets leave two archives in the queue. The queue was emptied before the test.
        assertEquals(2, DataModelArchiveProcessor.getQueuedArchives().size());

        // Processing the queue for device 71 writes no row to any of the three tables.
        new ProcMonDataModelArchiveProcessor().processArchives(() -> 71);
        for (String table : new String[] { "ent_process_list", "ent_process_stats", "ent_sum_process_stats" }) {
            assertEquals(0, count("SELECT COUNT(*) FROM " + table + " WHERE DeviceId = ?", 71));
        }
    }

    /**
     * Returns the first column of the first row, so the query must yield a row; a COUNT(*) query
     * always does.
     */
    private static int count(String sql, int deviceId) throws Exception {
        try (Connection connection = DriverManager.getConnection(DataKeyParentDaoImpl.DEFAULT_URL);
                PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setInt(1, deviceId);
            try (ResultSet rows = statement.executeQuery()) {
                rows.next();
                return rows.getInt(1);
            }
        }
    }
}

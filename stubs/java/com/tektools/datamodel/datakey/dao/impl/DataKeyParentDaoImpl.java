// Stand-in for the agent host's database access: JDBC to setting db.url, by default an H2
// database in memory that runs the module's procmon.sql. Values always go as parameters.
package com.tektools.datamodel.datakey.dao.impl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DataKeyParentDaoImpl {

    public static final String DEFAULT_URL = "jdbc:h2:mem:procmon;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:procmon.sql'";

    private Logger m_Logger = Logger.getLogger(DataKeyParentDaoImpl.class.getName());

    /** Inserts or replaces the row with the same primary key. */
    public boolean replaceValuesDK(String table, Map columns) {
        return write("MERGE INTO ", table, columns);
    }

    public boolean insertValuesDK(String table, Map columns) {
        return write("INSERT INTO ", table, columns);
    }

    private boolean write(String verb, String table, Map columns) {
        List<String> names = new ArrayList<String>(columns.keySet());
        String sql = verb + table + " (" + String.join(", ", names) + ") VALUES ("
                + String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
        try (Connection connection = DriverManager.getConnection(System.getProperty("db.url", DEFAULT_URL));
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < names.size(); i++) {
                statement.setObject(i + 1, columns.get(names.get(i)));
            }
            statement.executeUpdate();
            return true;
        }
        catch (SQLException e) {
            this.m_Logger.error("DataKeyParentDaoImpl could not write " + table + "-->" + e.getMessage(), e);
            return false;
        }
    }
}

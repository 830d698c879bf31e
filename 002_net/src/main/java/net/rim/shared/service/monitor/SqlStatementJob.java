package net.rim.shared.service.monitor;

import java.sql.SQLException;
import java.sql.Statement;

import net.rim.application.logging.ApplicationLogger;
import net.rim.shared.management.ManagementException;
import net.rim.shared.service.jdbc.JDBCSession;
import net.rim.shared.service.jdbc.JDBCSqlJob;

/**
 * A JDBC job that executes one given SQL statement.
 */
public class SqlStatementJob extends JDBCSqlJob {
    private String sql;
    private boolean logStatement;

    /**
     * @param sql the statement
     * @param logStatement true to log the statement before it runs
     * @param description the job's name in log lines
     */
    public SqlStatementJob(String sql, boolean logStatement, String description) {
        super(description);
        this.sql = sql;
        this.logStatement = logStatement;
    }

    public void run(JDBCSession session) throws SQLException, ManagementException {
        if (logStatement) {
            ApplicationLogger.log(MonitorSettings.LOG_LEVEL_INFO, "Monitor", getDescription() + ": " + sql);
        }
        Statement statement = session.getConnection().createStatement();
        try {
            statement.execute(sql);
        } finally {
            statement.close();
        }
    }
}

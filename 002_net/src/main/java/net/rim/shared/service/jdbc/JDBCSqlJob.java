package net.rim.shared.service.jdbc;

import java.sql.SQLException;

import net.rim.shared.management.ManagementException;

/**
 * A unit of SQL work submitted to {@link JDBCService#execute}: the service opens a
 * session, runs the job on it and closes the session.
 */
public abstract class JDBCSqlJob {
    private String description;

    protected JDBCSqlJob(String description) {
        this.description = description;
    }

    /**
     * Returns the text naming the job in log lines.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Runs the job's SQL on the given open session.
     */
    public abstract void run(JDBCSession session) throws SQLException, ManagementException;
}

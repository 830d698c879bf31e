package net.rim.shared.service.jdbc;

import java.sql.Connection;

import net.rim.shared.management.ManagedSession;
import net.rim.shared.management.ManagementException;

/**
 * A session on the data source of the JDBC service: a managed session holding one
 * database connection.
 */
public interface JDBCSession extends ManagedSession {

    /**
     * Returns the connection of the open session.
     * @exception ManagementException if the session is not open
     */
    public Connection getConnection() throws ManagementException;
}

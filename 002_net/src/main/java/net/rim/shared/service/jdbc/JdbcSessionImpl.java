package net.rim.shared.service.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagementException;

/**
 * A JDBC session over DriverManager: the connection is made from the settings
 * Database.url, Database.user and Database.password when the session is first opened,
 * and closed when the last holder closes the session.
 */
public class JdbcSessionImpl implements JDBCSession {
    public static final String URL_PROPERTY = "Database.url";
    public static final String USER_PROPERTY = "Database.user";
    public static final String PASSWORD_PROPERTY = "Database.password";

    public static final int STATE_NEW = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSED = 2;

    /** STATE_NEW, STATE_OPEN or STATE_CLOSED */
    protected int state = STATE_NEW;
    /** number of opens not yet matched by a close */
    protected int sessionCount = 0;

    private Properties properties;
    private Connection connection;

    /**
     * A session on the database the application's properties name.
     */
    public JdbcSessionImpl() {
        this(RimPublicProperties.getInstance());
    }

    /**
     * A session on the database the given properties name.
     */
    public JdbcSessionImpl(Properties properties) {
        this.properties = properties;
    }

    public synchronized void open() throws ManagementException {
        try {
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection(properties.getProperty(URL_PROPERTY),
                        properties.getProperty(USER_PROPERTY), properties.getProperty(PASSWORD_PROPERTY));
            }
        } catch (SQLException e) {
            throw new ManagementException("Cannot connect to the database: " + e.getMessage());
        }
        state = STATE_OPEN;
        sessionCount++;
    }

    public synchronized void close() throws ManagementException {
        if (sessionCount > 0) {
            sessionCount--;
        }
        if (sessionCount == 0 && connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {
                throw new ManagementException("Cannot close the database connection: " + e.getMessage());
            } finally {
                connection = null;
                state = STATE_CLOSED;
            }
        }
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized Connection getConnection() throws ManagementException {
        if (state != STATE_OPEN || connection == null) {
            throw new ManagementException("The JDBC session is not open");
        }
        return connection;
    }
}

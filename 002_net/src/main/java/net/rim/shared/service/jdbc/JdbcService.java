package net.rim.shared.service.jdbc;

import java.util.Properties;
import java.util.Vector;

import net.rim.application.logging.ApplicationLogger;
import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;

/**
 * The JDBC service: opens sessions over DriverManager on the database named by
 * Database.url, Database.user and Database.password, and runs SQL jobs on them. It starts
 * only when Database.shouldConnect is true.
 */
public class JdbcService implements JDBCService {
    public static final String SHOULD_CONNECT_PROPERTY = "Database.shouldConnect";
    /** the most sessions open at once for callers that enforce the number of sessions */
    public static final int MAX_SESSIONS = 10;
    private static final String LOG_TAG = "JDBC";

    private Properties properties;
    private ServiceBroker serviceBroker;
    private String dataSourceName;
    private boolean running = false;
    /** the sessions opened and not yet closed */
    private Vector sessions = new Vector();

    public void init(Properties properties) throws ManagementException {
        this.properties = properties;
    }

    /**
     * Returns the name set, or else Database.url.
     */
    public String getDataSourceName() {
        return dataSourceName != null ? dataSourceName : properties.getProperty(JdbcSessionImpl.URL_PROPERTY);
    }

    public void setDataSourceName(String name) {
        this.dataSourceName = name;
    }

    public JDBCSession openSession(boolean enforceNumberOfSessions) throws ManagementException {
        if (!running) {
            throw new ManagementException("The JDBC service is not started");
        }
        if (enforceNumberOfSessions && sessions.size() >= MAX_SESSIONS) {
            throw new ManagementException("All " + MAX_SESSIONS + " JDBC sessions are in use");
        }
        JdbcSessionImpl session = new JdbcSessionImpl(properties);
        session.open();
        sessions.addElement(session);
        return session;
    }

    public void closeSession(JDBCSession session) throws ManagementException {
        sessions.removeElement(session);
        session.close();
    }

    /**
     * Runs the job on a session of its own; a database error is logged.
     */
    public void execute(JDBCSqlJob sql) {
        JDBCSession session = null;
        try {
            session = openSession(false);
            sql.run(session);
        } catch (Exception e) {
            ApplicationLogger.log(1, LOG_TAG, sql.getDescription() + " failed: " + e);
        } finally {
            if (session != null) {
                try {
                    closeSession(session);
                } catch (ManagementException e) {
                    ApplicationLogger.log(2, LOG_TAG, e.getMessage());
                }
            }
        }
    }

    public int getSessionCount() {
        return sessions.size();
    }

    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * @exception ServiceException when Database.shouldConnect is not true
     */
    public void start() throws ServiceException {
        if (!"true".equalsIgnoreCase(properties.getProperty(SHOULD_CONNECT_PROPERTY))) {
            throw new ServiceException(SHOULD_CONNECT_PROPERTY + " is not true: no database is used");
        }
        running = true;
    }

    /**
     * Closes the sessions still open.
     */
    public void stop() throws ServiceException {
        running = false;
        while (!sessions.isEmpty()) {
            try {
                closeSession((JDBCSession) sessions.lastElement());
            } catch (ManagementException e) {
                ApplicationLogger.log(2, LOG_TAG, e.getMessage());
            }
        }
    }

    public boolean started() {
        return running;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setServiceBroker(ServiceBroker serviceBroker) {
        this.serviceBroker = serviceBroker;
    }

    public ServiceBroker getServiceBroker() {
        return serviceBroker;
    }

    public void finalizeObject() throws ManagementException {
    }
}

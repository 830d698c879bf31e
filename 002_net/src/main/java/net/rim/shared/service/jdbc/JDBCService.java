package net.rim.shared.service.jdbc;

import net.rim.shared.management.ManagementException;
import net.rim.shared.service.Service;

/**
 * This interface extends the Service interface in order to provide a way for
 * clients to open and close sessions that interact with a data source.
 *
 */
public interface JDBCService extends Service {

    /**
     * Fixed name for the JDBC service; callers that compare against it depend on this exact value.
     */
    public static final String SERVICE_NAME = "JDBC";

    /**
     * Returns the name of the data source that the service is connected to.
     * @return String the datasource name.
     */
    public String getDataSourceName();

    /**
     * Sets the datasource name that this service is connected to.
     * @param name Sets the data source name.
     */
    public void setDataSourceName(String name);

    /**
     * Opens and returns a JDBCSession object.
     */
    public JDBCSession openSession(boolean enforceNumberOfSessions) throws ManagementException;

    /**
     * Closes a session obtained from openSession. Clients are expected to call
     * it when they are done using the session.
     */
    public void closeSession(JDBCSession session) throws ManagementException;

    /**
     * Submits a SQL job to be run.
     */
    public void execute(JDBCSqlJob sql);

    /**
     * Returns the number of sessions this service has open.
     * @return int number of open sessions.
     */
    public int getSessionCount();

}

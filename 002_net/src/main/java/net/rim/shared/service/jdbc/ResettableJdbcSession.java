package net.rim.shared.service.jdbc;

import net.rim.shared.management.ManagementException;

/**
 * A JDBC session whose reset sets the session state to 2 and the
 * session count to 0.
 *
 */
public class ResettableJdbcSession extends JdbcSessionImpl {

    public ResettableJdbcSession() {

        super();
    }

    /**
     * Only these two fields change; nothing else in the session is closed or released here.
     */
    public void resetState() throws ManagementException {

        state = 2;
        sessionCount = 0;
    }

}

package net.rim.shared.service.jdbc;

import net.rim.shared.management.SessionProvider;
import net.rim.shared.management.ManagedSession;

public class JdbcSessionProvider extends SessionProvider {

    /**
     * Returns the session, creating a new JDBC session on first use.
     * @return the session held by this provider.
     */
    public ManagedSession getSession() {
        // Created once, on the first call; every later call returns the same session object.
        if (session == null) {
            session = new JdbcSessionImpl();
        }
        return session;
    }
}

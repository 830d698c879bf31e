package net.rim.shared.management;

/**
 * A session that several users may hold at once: each open is matched by a close, and
 * the session releases what it holds when the last holder closes it.
 */
public interface ManagedSession {

    /**
     * Opens the session, or adds one holder when it is already open.
     */
    public void open() throws ManagementException;

    /**
     * Removes one holder; the last close releases the session's resources.
     */
    public void close() throws ManagementException;

    /**
     * Returns the session state.
     */
    public int getState();
}

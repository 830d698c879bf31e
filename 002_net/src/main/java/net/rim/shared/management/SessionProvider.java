package net.rim.shared.management;

/**
 * Provides one managed session; a subclass creates it on first use and keeps it in
 * {@link #session}.
 */
public abstract class SessionProvider {

    /** the session handed out, null until the first getSession */
    protected ManagedSession session;

    /**
     * Returns the session held by this provider.
     */
    public abstract ManagedSession getSession();
}

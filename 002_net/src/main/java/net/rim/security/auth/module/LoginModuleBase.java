package net.rim.security.auth.module;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.spi.LoginModule;

/**
 * Base of the JAAS login modules: keeps what <code>initialize</code> is given.
 */
public abstract class LoginModuleBase implements LoginModule
{
    /** The Subject the login fills. */
    protected Subject subject;

    /** Asks the caller for the user name and password. */
    protected CallbackHandler callbackHandler;

    /** State shared with the other login modules. */
    protected Map sharedState;

    /** The options of this module's configuration entry. */
    protected Map options;

    /**
     * Keeps the Subject, callback handler, shared state and options.
     */
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options)
    {
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;
    }
}

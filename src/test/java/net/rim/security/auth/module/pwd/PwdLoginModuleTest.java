/*
 * Logs users in through a JAAS LoginContext whose Configuration lists only PwdLoginModule, marked
 * REQUIRED, and supplies the name and the password "secret" through callbacks. login is public
 * static, and the GSS mechanism tests reuse it to get a filled Subject. The test checks three
 * things. A login leaves exactly one UserPrincipal and a PasswordCredential that holds the
 * password. Names work with or without a realm. A login without a callback handler fails.
 */
package net.rim.security.auth.module.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.Test;

import torbeto.mirrim.mir.UserPrincipal;

/**
 * Job 1: JAAS login through PwdLoginModule.
 */
public class PwdLoginModuleTest {
    /**
     * The configuration is passed straight to LoginContext and returns the same single entry for
     * any name, so no JVM-wide login configuration is needed.
     */
    static final Configuration CONFIG = new Configuration() {
        public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
            return new AppConfigurationEntry[] { new AppConfigurationEntry(PwdLoginModule.class.getName(),
                    AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, new HashMap()) };
        }
    };

    /** Logs the user in with the password "secret" and returns the filled Subject. */
    public static Subject login(final String user) throws LoginException {
        // The handler expects the name callback first and the password callback second; any other
        // order throws ClassCastException.
        CallbackHandler handler = new CallbackHandler() {
            public void handle(Callback[] callbacks) {
                ((NameCallback) callbacks[0]).setName(user);
                ((PasswordCallback) callbacks[1]).setPassword("secret".toCharArray());
            }
        };
        // The caller's Subject is filled in place during login and then returned.
        Subject subject = new Subject();
        LoginContext context = new LoginContext("PWD", subject, handler, CONFIG);
        context.login();
        return subject;
    }

    @Test
    public void loginFillsSubject() throws Exception {
        Subject subject = login("alice@CORP");
        assertEquals(1, subject.getPrincipals().size());
        assertTrue(subject.getPrincipals().contains(new UserPrincipal("alice@CORP")));
        PasswordCredential credential = (PasswordCredential) subject.getPrivateCredentials(PasswordCredential.class)
                .iterator().next();
        assertEquals("secret", credential.getPassword());

        assertTrue(login("bob").getPrincipals().contains(new UserPrincipal("bob")));

        try {
            // Without a callback handler the login must end in a LoginException; fail is reached
            // only if it succeeds.
            new LoginContext("PWD", new Subject(), null, CONFIG).login();
            fail("no callback handler");
        } catch (LoginException expected) {
        }
    }
}

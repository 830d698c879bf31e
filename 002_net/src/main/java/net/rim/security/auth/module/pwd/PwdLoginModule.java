/*
 * Gathers a user name and password through the callback handler and, after a successful login,
 * puts a principal and a password credential into the subject. login fills username, realm and
 * credential and sets loginSucceeded, and commit reads those fields, so commit adds nothing unless
 * the last login returned true. logout and abort change nothing and return false.
 */
package net.rim.security.auth.module.pwd;

import java.io.IOException;
import java.util.Set;
import java.util.StringTokenizer;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;

import net.rim.security.auth.module.LoginModuleBase;
import net.rim.shared.SharedLogger;

import torbeto.mirrim.mir.UserPrincipal;

public class PwdLoginModule extends LoginModuleBase
{
  String username;
  String realm;
  String defaultRealm;
  String userInput;
  PasswordCredential credential;
  protected boolean loginSucceeded = false;
  protected boolean committed = false;

  public PwdLoginModule()
  {
    // defaultRealm is still unassigned here, so realm starts null and commit uses the bare user
    // name unless login parses a realm.
    this.realm = this.defaultRealm;
  }

  public boolean commit()
    throws LoginException
  {
    if (!this.loginSucceeded)
    {
      return false;
    }
    Set principals = this.subject.getPrincipals();

    UserPrincipal p = null;
    // With a realm, the principal name rejoins both parts: user name "alice" and realm "corp" give
    // "alice@corp".
    if (this.realm != null) {
      p = new UserPrincipal(this.username + "@" + this.realm);
    } else {
      p = new UserPrincipal(this.username);
    }
    principals.add(p);
    this.subject.getPrivateCredentials().add(this.credential);
    this.committed = true;
    return true;
  }

  public boolean logout()
    throws LoginException
  {
    return false;
  }

  public boolean abort()
    throws LoginException
  {
    return false;
  }

  public boolean login()
    throws LoginException
  {
    this.loginSucceeded = false;
    UserPrincipal p = null;

    if (this.callbackHandler == null) {
      throw new LoginException(SharedLogger.getResource("NO_CALLBACKHANDLER"));
    }
    Callback[] callbacks = new Callback[] { new NameCallback("non-interactive"), new PasswordCallback("non-interactive", false) };
    try
    {
      this.callbackHandler.handle(callbacks);

      this.userInput = ((NameCallback)callbacks[0]).getName();
      // getPassword hands back a copy, so clearing the callback's array leaves password intact for
      // the credential built below.
      char[] password = ((PasswordCallback)callbacks[1]).getPassword();
      ((PasswordCallback)callbacks[1]).clearPassword();

      // "user@realm" splits into user name and realm
      int index = this.userInput.indexOf('@');
      if (index != -1) {
        // StringTokenizer drops empty tokens and anything past the second: "a@b@c" gives user a
        // and realm b, while "@corp" makes "corp" the user name and leaves realm unchanged.
        StringTokenizer st = new StringTokenizer(this.userInput, "@");

        if (st.hasMoreTokens()) {
          this.username = st.nextToken();
        }
        if (st.hasMoreTokens()) {
          this.realm = st.nextToken();
        }
      } else {
        this.username = this.userInput;
      }

      this.credential = new PasswordCredential(new String(password));
      this.loginSucceeded = true;
    } catch (IOException ioe) {
      throw new LoginException(ioe.toString());
    } catch (UnsupportedCallbackException uce) {
      throw new LoginException("Error: " + uce.getCallback().toString() + " " + SharedLogger.getResource("GARNER_AUTH_INFO"));
    }

    return this.loginSucceeded;
  }
}

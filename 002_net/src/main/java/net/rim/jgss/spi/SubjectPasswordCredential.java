package net.rim.jgss.spi;

import java.security.AccessController;
import java.util.Iterator;

import javax.security.auth.Subject;

import net.rim.security.auth.module.pwd.PasswordCredential;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

import torbeto.mirrim.mir.UserPrincipal;

/**
 * The base of the PWD and NTLM credentials: a credential of one mechanism whose password is the
 * PasswordCredential of the current JAAS Subject (the one PwdLoginModule fills), read when a context
 * uses it: a caller gives it by running the context inside <code>Subject.doAs</code>. No Subject,
 * user or password: NO_CRED.
 */
public abstract class SubjectPasswordCredential implements GSSCredential
{
    protected GSSName name;

    private int lifetime;

    private int usage;

    /**
     * @param name
     *            the user's name; null takes the user of the current Subject.
     * @param lifetime
     *            the credential's lifetime.
     * @param usage
     *            the intended usage.
     */
    protected SubjectPasswordCredential(GSSName name, int lifetime, int usage)
    {
        this.name = name;
        this.lifetime = lifetime;
        this.usage = usage;
    }

    /**
     * @return the password of the current Subject.
     */
    public String getPassword() throws GSSException
    {
        Iterator it = currentSubject().getPrivateCredentials(PasswordCredential.class).iterator();
        if (!it.hasNext())
        {
            throw new GSSException(GSSException.NO_CRED, 0, "no password");
        }
        return ((PasswordCredential) it.next()).getPassword();
    }

    /**
     * @return the name of the UserPrincipal of the current Subject.
     */
    protected static String currentPrincipalName() throws GSSException
    {
        Iterator it = currentSubject().getPrincipals(UserPrincipal.class).iterator();
        if (!it.hasNext())
        {
            throw new GSSException(GSSException.NO_CRED, 0, "no user");
        }
        return ((UserPrincipal) it.next()).getName();
    }

    @SuppressWarnings("removal")
    private static Subject currentSubject() throws GSSException
    {
        Subject subject = Subject.getSubject(AccessController.getContext());
        if (subject == null)
        {
            throw new GSSException(GSSException.NO_CRED, 0, "no JAAS Subject");
        }
        return subject;
    }

    public void dispose() throws GSSException
    {
    }

    public GSSName getName() throws GSSException
    {
        return name;
    }

    public GSSName getName(Oid mech) throws GSSException
    {
        return name;
    }

    public int getRemainingLifetime() throws GSSException
    {
        return lifetime;
    }

    public int getRemainingInitLifetime(Oid mech) throws GSSException
    {
        return lifetime;
    }

    public int getRemainingAcceptLifetime(Oid mech) throws GSSException
    {
        return 0;
    }

    public int getUsage() throws GSSException
    {
        return usage;
    }

    public int getUsage(Oid mech) throws GSSException
    {
        return usage;
    }

    /**
     * Not supported: a credential of one mechanism.
     */
    public void add(GSSName aName, int initLifetime, int acceptLifetime, Oid mech, int usage) throws GSSException
    {
        throw new GSSException(GSSException.UNAVAILABLE);
    }
}

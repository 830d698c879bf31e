package net.rim.jgss.pwd;

import net.rim.jgss.spi.SubjectPasswordCredential;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/**
 * A credential of the PWD mechanism; its password is that of the current JAAS Subject.
 */
public class PwdCredential extends SubjectPasswordCredential
{
    /**
     * @param name
     *            the user's name; null takes the user of the current Subject.
     * @param lifetime
     *            the credential's lifetime.
     * @param usage
     *            the intended usage.
     */
    public PwdCredential(PwdName name, int lifetime, int usage)
    {
        super(name, lifetime, usage);
    }

    /**
     * @return the user name: the credential's name, or else the UserPrincipal of the current JAAS Subject.
     */
    String getUserName() throws GSSException
    {
        return name != null ? name.toString() : currentPrincipalName();
    }

    public Oid[] getMechs() throws GSSException
    {
        return new Oid[] { PwdMechanism.PWD_MECH_OID };
    }
}

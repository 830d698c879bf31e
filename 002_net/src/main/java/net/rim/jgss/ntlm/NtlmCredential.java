package net.rim.jgss.ntlm;

import java.nio.charset.StandardCharsets;

import net.rim.jgss.spi.SubjectPasswordCredential;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * A credential of the NTLM mechanism; its password is that of the current JAAS Subject.
 */
public class NtlmCredential extends SubjectPasswordCredential
{
    /**
     * @param name
     *            the user's name; null takes the user of the current Subject.
     * @param lifetime
     *            the credential's lifetime.
     * @param usage
     *            the intended usage.
     */
    public NtlmCredential(NtlmName name, int lifetime, int usage)
    {
        super(name, lifetime, usage);
    }

    /**
     * @return the user and domain: the credential's name, or else the UserPrincipal of the current JAAS Subject.
     */
    NtlmName getUserName() throws GSSException
    {
        if (name != null)
        {
            return (NtlmName) name;
        }
        return new NtlmName(currentPrincipalName().getBytes(StandardCharsets.UTF_8), GSSName.NT_USER_NAME);
    }

    public Oid[] getMechs() throws GSSException
    {
        return new Oid[] { NtlmMechanism.NTLM_MECH_OID };
    }
}

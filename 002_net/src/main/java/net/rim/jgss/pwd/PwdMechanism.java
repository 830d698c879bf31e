package net.rim.jgss.pwd;

import net.rim.jgss.spi.GSSMechanism;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * This is the PWD mechanism plugin that applications may use directly. One of these should be instantiated
 * for use with the GSSManager.
 */
public class PwdMechanism implements GSSMechanism
{
    private static Oid pwdOid;
    static
    {
        try
        {
            // The Oid constructor declares a checked GSSException, so the value is built in a
            // static block and then copied into the final field below.
            pwdOid = new Oid("1.3.6.1.4.1.88888.1.2");
        }
        catch (GSSException ge)
        {
            // A malformed Oid string makes class loading fail with an unchecked exception that
            // keeps only the message, not the cause.
            throw new RuntimeException(ge.getMessage());
        }
    }

    //mechanism info
    static final Oid PWD_MECH_OID = pwdOid;

    /**
     * Returned by getServices; zero means no optional context services are offered.
     */
    static final short NO_SERVICES = 0;

    /**
     * Constructor.
     */
    public PwdMechanism()
    {
    }

    /**
     * Creates and returns a GSSContext instance that can be used for acting as a client.
     * 
     * @param peer
     *            The server to connect to.
     * @param myCred
     *            The client's credentials for use during context creation.
     * @param lifetime
     *            The lifetime requested for this context.
     * @param reqFlags
     *            The services desired for this context.
     * @return A PWD context that may be used for context establishment as a client.
     * @exception GSSException
     *                May be thrown for the following reasons: <li>DEFECTIVE_TOKEN: the credentials are not
     *                initable <li>DEFECTIVE_CREDENTIAL: the credentials are missing or not PWD credentials
     * 
     */
    public GSSContext getContextForInit(GSSName peer, GSSCredential myCred, int lifetime, short reqFlags) throws GSSException
    {
        // In this class initable returns true, so this branch is taken only if a subclass
        // overrides it.
        if (!initable(myCred, peer, lifetime, reqFlags))
        {
            throw new GSSException(GSSException.DEFECTIVE_TOKEN);
        }

        if (!(peer instanceof PwdName))
        {

        }

        // Also rejects a null credential, since instanceof is false for null.
        if (!(myCred instanceof PwdCredential))
        {
            throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL);
        }

        // A null peer passes the cast and reaches the context as null.
        return new PwdContext((PwdName) peer, (PwdCredential) myCred, lifetime);

    }

    /**
     * Tells whether the specified credentials may be used in establishing this type of security context.
     * 
     * @param cred
     *            Credentials to use while establishing the ctx context.
     * @param lifetime
     *            The desired lifetime for the context.
     * @param reqFlags
     *            Optional services desired for the context.
     * @return always true
     */
    public boolean initable(GSSCredential cred, GSSName name, int lifetime, short reqFlags)
    {
        return true;
    }

    /**
     * Creates and returns a GSSCredential instance for use in acting as a client.
     * 
     * @param name
     *            Name for which the credential is for.
     * @param lifetime
     *            Lifetime for the credential.
     * @param usage
     *            The intended usage for this credential
     * @return A PwdCredential that can be used in the specified usage for this mechanism.
     */
    public GSSCredential createCredential(GSSName name, int lifetime, int usage) throws GSSException
    {
        // A null name is allowed and gives a credential with no name; any other name type is
        // refused with BAD_NAME.
        PwdName localName = null;
        if (name != null)
        {
            if (name instanceof PwdName)
            {
                localName = (PwdName) name;
            }
            else
            {
                throw new GSSException(GSSException.BAD_NAME, 0, "must be a container name implementation");
            }
        }
        return new PwdCredential(localName, lifetime, usage);
    }
    /**
     * Creates and returns a GSSName instance for use in acting as a client.
     * 
     * @param data
     *            The exported data.
     * @param oid
     *            The oid that specifies the type of data.
     * @return The name built from the data.
     */
    public GSSName createName(byte[] data, Oid oid) throws GSSException
    {
        return new PwdName(data, oid);
    }

    /**
     * Returns the name types that can be asserted by this mechanism.
     * 
     * @return null, no name types are listed
     */
    public Oid[] getNames()
    {
        // Callers must handle a null array here, not an empty one.
        return null;
    }

    /**
     * Returns the Oid for this mechanism.
     * 
     * @return The Oid for this mechanism.
     */
    public Oid getMech()
    {
        // The same Oid instance is returned on every call, so callers share it.
        return PWD_MECH_OID;
    }

    /**
     * Returns the protocol services supported.
     * 
     * @return 0, no optional services are supported
     */
    public short getServices()
    {
        return NO_SERVICES;
    }
}

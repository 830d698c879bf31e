package net.rim.jgss.spi;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * A security mechanism plugin: it makes the names, credentials and initiator contexts of one GSS
 * mechanism.
 */
public interface GSSMechanism
{
    /**
     * Creates a context that can be used for acting as a client.
     * 
     * @param peer
     *            The server to connect to.
     * @param myCred
     *            The client's credentials for this mechanism.
     * @param lifetime
     *            The lifetime requested for this context.
     * @param reqFlags
     *            The services desired for this context.
     * @return A context of this mechanism.
     */
    GSSContext getContextForInit(GSSName peer, GSSCredential myCred, int lifetime, short reqFlags) throws GSSException;

    /**
     * Tells whether the credential and name may be used in establishing a context of this mechanism.
     */
    boolean initable(GSSCredential cred, GSSName name, int lifetime, short reqFlags);

    /**
     * Creates a credential of this mechanism for the name.
     */
    GSSCredential createCredential(GSSName name, int lifetime, int usage) throws GSSException;

    /**
     * Creates a name of this mechanism from its exported data.
     */
    GSSName createName(byte[] data, Oid oid) throws GSSException;

    /**
     * Returns the name types that can be asserted by this mechanism.
     */
    Oid[] getNames();

    /**
     * Returns the Oid of this mechanism.
     */
    Oid getMech();

    /**
     * Returns the optional context services of this mechanism.
     */
    short getServices();
}

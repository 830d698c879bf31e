package net.rim.jgss.spi;

import java.security.Provider;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Base security provider manager. Every operation here is a stub: queries and factories return null or
 * false, and registrations do nothing.
 */
public abstract class GssManagerBase extends GSSManager
{
    /**
     * Create the provider manager.
     */
    public GssManagerBase()
    {
    }

    /**
     * Gets the list of plugin providers.
     * 
     * @return null
     */
    public GSSMechanism[] getMechanisms()
    {
        // Returns null, not an empty array, so callers must check before iterating.
        return null;
    }

    /**
     * Gets the provider at a specific index.
     * 
     * @param index
     *            The index of the provider to retrieve.
     * @return null
     */
    public GSSMechanism getMechanism(int index)
    {
        // Returns null for every index, including negative or out-of-range ones, and never throws.
        return null;
    }

    /**
     * Adds a provider to the list; does nothing here.
     * 
     * @param mechanism
     *            The provider to add.
     * @param index
     *            Index in the provider list to add the new provider
     */
    public void addMechanism(GSSMechanism mechanism, int index)
    {
    }

    /**
     * Returns the Oids of the supported mechanisms.
     * 
     * @return null
     */
    public Oid[] getMechs()
    {
        // Null rather than an empty array; a subclass that does not override this reports no
        // mechanisms.
        return null;
    }

    /**
     * Returns the name types supported by the specified mechanism.
     * 
     * @param mech
     *            The Oid of a security mechanism.
     * @return null
     */
    public Oid[] getNamesForMech(Oid mech) throws GSSException
    {
        // Returns null for any mechanism, known or not, and does not throw despite the declared
        // GSSException.
        return null;
    }

    /**
     * Returns the mechanisms supporting the specified name type.
     * 
     * @param name
     *            The Oid of a security name type.
     * @return null
     */
    public Oid[] getMechsForName(Oid name)
    {
        // Null for every name type, so a caller cannot tell an unknown type from a supported one.
        return null;
    }

    /**
     * Creates a GSSName from a string representation of the name.
     * 
     * @param nameStr
     *            The string representation of the name.
     * @param nameType
     *            The type of the name.
     * @return null
     */
    public GSSName createName(String nameStr, Oid nameType) throws GSSException
    {
        // Returns null for any input without throwing, so a caller that only catches GSSException
        // continues with a null name.
        return null;
    }

    /**
     * Creates a GSSName from an external representation of the name.
     * 
     * @param nameBytes
     *            External representation of the name.
     * @param nameType
     *            The type of the name.
     * @return null
     */
    public GSSName createName(byte[] nameBytes, Oid nameType) throws GSSException
    {
        return null;
    }

    /**
     * Creates a GSSName from a string representation of the name, for the specified mechanism.
     * 
     * @param nameStr
     *            The string representation of the name.
     * @param nameType
     *            The type of the name.
     * @param mech
     *            The mechanism data.
     * @return null
     */
    public GSSName createName(String nameStr, Oid nameType, Oid mech) throws GSSException
    {
        // Same as the other createName overloads: the mechanism Oid is ignored and the result is
        // null.
        return null;
    }

    /**
     * Creates a GSSName from an external representation of the name, for the specified mechanism.
     * 
     * @param nameBytes
     *            External representation of the name.
     * @param nameType
     *            The type of the name.
     * @param mech
     *            The mechanism data.
     * @return null
     */
    public GSSName createName(byte[] nameBytes, Oid nameType, Oid mech) throws GSSException
    {
        return null;
    }

    /**
     * Acquires a default GSSCredential.
     * 
     * @param usage
     *            One of GSSCredential.[INITIATE_AND_ACCEPT, INITIATE_ONLY, ACCEPT_ONLY].
     * @return null
     */
    public GSSCredential createCredential(int usage) throws GSSException
    {
        // No credential is ever produced here; null is returned for every usage value, valid or
        // not.
        return null;
    }

    /**
     * Acquires a GSSCredential for the specified mechanism.
     * 
     * @param aName
     *            Name of the principal for which the credential is to be acquired.
     * @param lifetime
     *            Requested lifetime for the credentials.
     * @param mech
     *            Identifies the mechanism to which acquired credentials will be valid.
     * @param usage
     *            One of GSSCredential.[INITIATE_AND_ACCEPT, INITIATE_ONLY, ACCEPT_ONLY].
     * @return null
     */
    public GSSCredential createCredential(GSSName aName, int lifetime, Oid mech, int usage) throws GSSException
    {
        // Returns null whatever the name, lifetime, mechanism or usage, without checking any of
        // them.
        return null;
    }

    /**
     * Acquires a GSSCredential for the specified mechanisms.
     * 
     * @param aName
     *            Name of the principal for which the credential is to be acquired.
     * @param lifetime
     *            Requested lifetime for the credentials.
     * @param mechs
     *            Identifies the mechanisms to which acquired credentials will be valid.
     * @param usage
     *            One of GSSCredential.[INITIATE_AND_ACCEPT, INITIATE_ONLY, ACCEPT_ONLY].
     * @return null
     */
    public GSSCredential createCredential(GSSName aName, int lifetime, Oid[] mechs, int usage) throws GSSException
    {
        return null;
    }

    /**
     * Creates a context for establishing a connection to a peer.
     * 
     * @param peer
     *            Name of the peer with which a context is to be established.
     * @param mech
     *            The desired mechanism for this context.
     * @param myCred
     *            Credentials of the initiator.
     * @param lifetime
     *            The requested lifetime for the context.
     * @return null
     */
    public GSSContext createContext(GSSName peer, Oid mech, GSSCredential myCred, int lifetime) throws GSSException
    {
        // No context is built; callers get null instead of an exception.
        return null;
    }

    /**
     * Creates a context to be used at the context's target.
     * 
     * @param myCred
     *            GSSCredential assumed by the context target in order to accept context.
     * @return null
     */
    public GSSContext createContext(GSSCredential myCred) throws GSSException
    {
        return null;
    }

    /**
     * Creates a context from a previously exported context.
     * 
     * @param interProcessToken
     *            The previously exported context.
     * @return null
     */
    public GSSContext createContext(byte[] interProcessToken) throws GSSException
    {
        // The token is not read at all, so an empty or null array also yields null.
        return null;
    }

    /**
     * Adds a provider at the front of the list for a mechanism; does nothing here.
     * 
     * @param provider
     *            provider implementation
     * @param oid
     *            mechanism Oid that the provider supports
     */
    public void addProviderAtFront(Provider provider, Oid oid) throws GSSException
    {
    }

    /**
     * Adds a provider at the end of the list for a mechanism; does nothing here.
     * 
     * @param provider
     *            provider implementation
     * @param oid
     *            mechanism Oid that the provider supports
     */
    public void addProviderAtEnd(Provider provider, Oid oid) throws GSSException
    {
    }

    /**
     * Registers a provider for a mechanism; does nothing here.
     * 
     * @param mech
     *            mechanism Oid that the provider supports
     * @param provider
     *            provider implementation
     */
    public void registerProvider(Oid mech, Provider provider) throws GSSException
    {
    }

    /**
     * Tests if a provider is registered.
     * 
     * @param provider
     *            registered provider
     * @return false
     */
    public boolean hasProvider(Provider provider)
    {
        // Always false, since the registration methods here keep no providers.
        return false;
    }
}

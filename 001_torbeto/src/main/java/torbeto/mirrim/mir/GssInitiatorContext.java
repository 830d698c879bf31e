package torbeto.mirrim.mir;

import java.util.Enumeration;
import java.util.Vector;

import net.rim.jgss.spi.GSSMechanism;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Aggregating GSS Context, where multiple security mechanisms are active.
 * The context delegates most calls to the active mechanism's GSS context.
 *
 * Initiator context might try other negotiation should the negotiation using
 * certain mechanism fails.
 *
 * Once the mechanism can be established, the context becomes concrete.
 */
public class GssInitiatorContext extends GssContext {
    private Vector mechanisms; // selected mechanisms.

    private boolean initialized;

    private GssNameImpl gssName; // name provided.

    private Oid mech; // mechanism actually in use.

    private GSSContext context; // active GSS context.

    private short contextFlags = 0; // No context flags used.

    private boolean needsInit = true;

    private GssCredentialImpl credential;

    private int lifetime;

    /**
     * init
     *
     * @param name name of the target.
     * @param mech mechanism to use. If this is null, then the credential's
     *            mechanisms will be used.
     * @param cred credential to use.
     * @param lifetime requested time.
     * @param supported mechanisms to initialize context with.
     */
    public GssInitiatorContext(GSSName name, Oid mech, GSSCredential cred,
            int lifetime, GSSMechanism[] supported) throws GSSException {
        super();
        // Fails at once with BAD_MECH when no implementations are offered.
        if (supported == null || supported.length == 0) {
            throw new GSSException(GSSException.BAD_MECH, 0, "no implementation"); //$NON-NLS-1$
        }

        // Only GssNameImpl names are accepted; any other GSSName is reported as BAD_NAME instead
        // of a ClassCastException.
        if (name != null) {
            try {
                gssName = (GssNameImpl) name;
            } catch (ClassCastException cce) {
                throw new GSSException(GSSException.BAD_NAME);
            }
        }

        // Likewise only GssCredentialImpl credentials are accepted, and others are reported as
        // DEFECTIVE_CREDENTIAL.
        if (cred != null) {
            try {
                this.credential = (GssCredentialImpl) cred;
            } catch (ClassCastException e) {
                throw new GSSException(GSSException.DEFECTIVE_CREDENTIAL);
            }
        }

        this.credential = (GssCredentialImpl) cred;
        this.mech = mech;

        // Now figure out the list of valid mechs.
        mechanisms = new Vector(supported.length);
        // The order of this vector sets the order in which initSecContext tries mechanisms.
        if (mech != null) {
            // Only add the supported mech.
            for (int i = 0; i < supported.length; i++) {
                if (supported[i].getMech().equals(mech)) {
                    mechanisms.addElement(supported[i]);
                }
            }
        } else {
            // With no credential either, there is no mechanism list to take.
            if (this.credential == null) {
                throw new GSSException(GSSException.NO_CRED);
            }
            // Supported mechs are union of credential and mechs. Do an O(n^2)
            // scan here.
            Oid[] oids = this.credential.getMechs();
            // When mech is null, cred must be non-null, since its mechanism list decides the
            // order; only the first supported entry matching each OID is kept.
            for (int i = 0; i < oids.length; i++) {
                for (int j = 0; j < supported.length; j++) {
                    if (supported[j].getMech().equals(oids[i])) {
                        // Found the mech.
                        mechanisms.addElement(supported[j]);
                        break;
                    }
                }
            }
        }

        // Neither path found a usable implementation, so construction fails with BAD_MECH.
        if (mechanisms.size() == 0) {
            throw new GSSException(GSSException.BAD_MECH, 0,
                    "no mechanism"); //$NON-NLS-1$
        }
        this.lifetime = lifetime;

        // Set only when construction finishes; the two-argument constructor leaves it false, so
        // initSecContext then throws UNAUTHORIZED.
        initialized = true;
    }

    /**
     * Creates an uninitialized context; the arguments are not used.
     *
     * @param credential not used.
     * @param databaseCredentials not used.
     */
    public GssInitiatorContext(GSSCredential credential, GSSMechanism[] databaseCredentials) {
    }

    /**
     * Initializes the context:<br>
     * On the first call, it iterates through the set of mechanisms, calling
     * <code>getContextForInit</code> for each mechanism that can be used with the
     * name and credential, until a mechanism context produces an output token.
     * Later calls are delegated to that mechanism context.
     *
     * @param tokens the input token from the context's peer that is processed
     *        by the security mechanism. Specify null for the initial call,
     *        i.e., when the context is first initialized
     * @param off array offset where the token begins
     * @param len array length, from the <code>off</code> parameter, of the token
     * @return the output token that will be processed by the peer's security mechanism
     * @exception GSSException <code>UNAUTHORIZED</code> if the context was not initialized;<br>
     * <code>FAILURE</code> if no mechanism could initiate the context.
     */
    public byte[] initSecContext(byte[] tokens, int off, int len)
            throws GSSException {
        GssLog.traceEntry();
        if (!initialized) {
            throw new GSSException(GSSException.UNAUTHORIZED);
        }
        // needsInit stays true until some mechanism returns a token; after that every call goes to
        // the same context.
        if (needsInit) {
            // Now to the actual init negotiation.
            if (tokens == null) {
                // A null input is replaced by an empty array, but off and len are still passed on
                // unchanged.
                tokens = new byte[0]; // no input token.
            }
            if (mechanisms.size() == 0) {
                throw new GSSException(GSSException.FAILURE, 0,
                        "No requested mechnanism."); //$NON-NLS-1$
            } else {
                // try one context at a time, this is a bit awkward.
                Enumeration e = mechanisms.elements();
                while (e.hasMoreElements()) {
                    GSSMechanism mech = (GSSMechanism) e.nextElement();
                    // Now to the mechanism contexts.
                    GSSName name = null;
                    // When a name was given, a mechanism that has no name form for it is skipped;
                    // with no name, null is passed on.
                    if (gssName != null) {
                        name = gssName.getNameForMechanism(mech);
                        if (name == null) {
                            continue;
                        }
                    }
                    GSSCredential cred = null;
                    if (credential != null) {
                        cred = credential.getCredentialForMechanism(mech);
                    }

                    // The credential and name should be compatible with
                    // mechanism. If not, any create of context will fail.
                    if (mech.initable(cred, name, lifetime, contextFlags)) {
                        // context and mech are replaced for each mechanism tried, so after every
                        // mechanism fails they hold the last one attempted. An exception from
                        // getContextForInit is not caught and stops the scan.
                        context = mech.getContextForInit(name, cred, lifetime,
                                contextFlags);
                        this.mech = mech.getMech();
                        // If we get exception, then continue scanning through
                        // the list until
                        // one is found that can create the context or when we
                        // have exhausted
                        // the list.
                        try {
                            // Only a GSSException from this call moves on to the next mechanism;
                            // other exceptions propagate.
                            byte[] outTok = context.initSecContext(tokens, off,
                                    len);
                            needsInit = false;
                            return outTok;
                        } catch (GSSException gE) {
                            // continue, while there are still contexts that is.
                        }
                    } else {
                        // Mechanism identified but cannot work with credential
                        // or name.
                        GssLog.log("Skipping mechanism", mech); //$NON-NLS-1$
                    }
                }
                // Every mechanism that the credential can be used with failed.
                throw new GSSException(GSSException.FAILURE, 0,
                        "Cannot initiate context."); //$NON-NLS-1$
            }
        } else {
            // Later calls go straight to the chosen context, and its exceptions reach the caller.
            return context.initSecContext(tokens, off, len);
        }
    }

    /**
     * Gets the mechanism for the initiator of the context.
     *
     * @return the object identifier of the mechanism in use
     * @exception GSSException
     */
    public Oid getMech() throws GSSException {
        // Before the first initSecContext this is the mechanism given to the constructor, possibly
        // null.
        return mech;
    }
}

package torbeto.mirrim.mir;

import java.util.Vector;

import net.rim.jgss.spi.GSSMechanism;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * A GSSCredential for several mechanisms: one credential of each mechanism, made by the mechanism for
 * the name, kept in the order the mechanisms were given. GssInitiatorContext tries the mechanisms in
 * that order.
 */
public class GssCredentialImpl implements GSSCredential {
    private GssNameImpl name;

    private int lifetime;

    private int usage;

    private Vector mechs = new Vector(); // Oid of each credential.

    private Vector credentials = new Vector(); // GSSCredential of each mechanism.

    /**
     * Makes the credential of each mechanism. A mechanism that has no form for the name is left out.
     *
     * @param name the name the credential is for; null leaves the name to each mechanism.
     * @param lifetime the requested lifetime.
     * @param mechanisms the mechanisms, in the order they are to be tried.
     * @param usage the intended usage.
     */
    public GssCredentialImpl(GssNameImpl name, int lifetime, GSSMechanism[] mechanisms, int usage)
            throws GSSException {
        this.name = name;
        this.lifetime = lifetime;
        this.usage = usage;
        for (int i = 0; i < mechanisms.length; i++) {
            GSSName mechName = null;
            if (name != null) {
                mechName = name.getNameForMechanism(mechanisms[i]);
                if (mechName == null) {
                    continue;
                }
            }
            mechs.addElement(mechanisms[i].getMech());
            credentials.addElement(mechanisms[i].createCredential(mechName, lifetime, usage));
        }
    }

    /**
     * @param mech a mechanism.
     * @return the credential of the mechanism, or null when there is none.
     */
    public GSSCredential getCredentialForMechanism(GSSMechanism mech) {
        int index = mechs.indexOf(mech.getMech());
        return index == -1 ? null : (GSSCredential) credentials.elementAt(index);
    }

    private GSSCredential getElement(Oid mech) throws GSSException {
        int index = mechs.indexOf(mech);
        if (index == -1) {
            throw new GSSException(GSSException.BAD_MECH);
        }
        return (GSSCredential) credentials.elementAt(index);
    }

    public void dispose() throws GSSException {
        for (int i = 0; i < credentials.size(); i++) {
            ((GSSCredential) credentials.elementAt(i)).dispose();
        }
    }

    public GSSName getName() throws GSSException {
        return name;
    }

    public GSSName getName(Oid mech) throws GSSException {
        return getElement(mech).getName();
    }

    public int getRemainingLifetime() throws GSSException {
        return lifetime;
    }

    public int getRemainingInitLifetime(Oid mech) throws GSSException {
        return getElement(mech).getRemainingInitLifetime(mech);
    }

    public int getRemainingAcceptLifetime(Oid mech) throws GSSException {
        return getElement(mech).getRemainingAcceptLifetime(mech);
    }

    public int getUsage() throws GSSException {
        return usage;
    }

    public int getUsage(Oid mech) throws GSSException {
        return getElement(mech).getUsage(mech);
    }

    /**
     * @return the mechanisms' Oids, in the order they are to be tried.
     */
    public Oid[] getMechs() throws GSSException {
        Oid[] oids = new Oid[mechs.size()];
        mechs.copyInto(oids);
        return oids;
    }

    /**
     * Not supported: the credential's mechanisms are given to the constructor.
     */
    public void add(GSSName aName, int initLifetime, int acceptLifetime, Oid mech, int usage)
            throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }
}

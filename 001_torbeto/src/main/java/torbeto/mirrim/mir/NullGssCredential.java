/*
 * GSSCredential that holds nothing. Every query returns null, 0 or false, and dispose and add do
 * nothing, so code that needs a credential object can be handed one that names no principal and
 * grants no usage or lifetime.
 */
package torbeto.mirrim.mir;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class NullGssCredential implements GSSCredential {

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#dispose()
     */
    public void dispose() throws GSSException {

    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getName()
     */
    public GSSName getName() throws GSSException {
        // Gives no principal name, whichever overload is called.
        return null;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getName(org.ietf.jgss.Oid)
     */
    public GSSName getName(Oid mech) throws GSSException {
        return null;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getRemainingLifetime()
     */
    public int getRemainingLifetime() throws GSSException {
        // Each lifetime query reports 0 seconds remaining, for any mechanism.
        return 0;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getRemainingInitLifetime(org.ietf.jgss.Oid)
     */
    public int getRemainingInitLifetime(Oid mech) throws GSSException {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getRemainingAcceptLifetime(org.ietf.jgss.Oid)
     */
    public int getRemainingAcceptLifetime(Oid mech) throws GSSException {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getUsage()
     */
    public int getUsage() throws GSSException {
        // Usage is 0 for every mechanism, which matches none of the GSSCredential usage constants.
        return 0;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getUsage(org.ietf.jgss.Oid)
     */
    public int getUsage(Oid mech) throws GSSException {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#getMechs()
     */
    public Oid[] getMechs() throws GSSException {
        // Returns null rather than an empty array, so callers that iterate over the mechanisms
        // must check for null first.
        return null;
    }

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSCredential#add(org.ietf.jgss.GSSName, int, int, org.ietf.jgss.Oid, int)
     */
    public void add(GSSName name, int initLifetime, int acceptLifetime,
    Oid mech, int usage) throws GSSException {
        
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object another) {
        // False even when compared with itself, so an instance cannot be found again in a
        // collection that uses equals.
        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return 0;
    }
}

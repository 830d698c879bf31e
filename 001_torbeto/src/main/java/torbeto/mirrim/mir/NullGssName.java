/*
 * GSSName with no content. It compares unequal to everything, exports and canonicalizes to null,
 * and prints as null, yet it reports itself as a mechanism name and as not anonymous.
 */
package torbeto.mirrim.mir;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class NullGssName implements GSSName {
    protected String nameText;

    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#equals(org.ietf.jgss.GSSName)
     */
    public boolean equals(GSSName another) throws GSSException {
        // False for every argument, including this same instance.
        return false;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object another) {
        return false;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return 0;
    }
    
    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#canonicalize(org.ietf.jgss.Oid)
     */
    public GSSName canonicalize(Oid mech) throws GSSException {
        return null;
    }
    
    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#export()
     */
    public byte[] export() throws GSSException {
        // No exported form is produced; callers receive null rather than an empty byte array.
        return null;
    }
    
    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#toString()
     */
    public String toString() {
        // Returns null, so string concatenation with this name prints "null".
        return null;
    }
    
    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#getStringNameType()
     */
    public Oid getStringNameType() throws GSSException {
        return null;
    }
    
    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#isAnonymous()
     */
    public boolean isAnonymous() {
        return false;
    }
    
    /* (non-Javadoc)
     * @see org.ietf.jgss.GSSName#isMN()
     */
    public boolean isMN() {
        // Claims to be a mechanism name, so code that checks isMN will treat it as already
        // canonical.
        return true;
    }
}

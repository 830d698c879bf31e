package torbeto.mirrim.mir;

import java.nio.charset.StandardCharsets;

import net.rim.jgss.spi.GSSMechanism;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * A GSSName that is not bound to one mechanism: it keeps the name's data (UTF-8 text) and type, and
 * gives the name of each mechanism through <code>getNameForMechanism</code>. The mechanisms' own
 * names extend it.
 */
public class GssNameImpl implements GSSName {
    protected byte[] data;

    protected Oid type;

    protected String nameText;

    /**
     * @param data the name as UTF-8 text.
     * @param type the name type; may be null.
     * @exception GSSException BAD_NAME when there is no name.
     */
    public GssNameImpl(byte[] data, Oid type) throws GSSException {
        if (data == null || data.length == 0) {
            throw new GSSException(GSSException.BAD_NAME);
        }
        this.data = data.clone();
        this.type = type;
        this.nameText = new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Gets this name in the form of a mechanism.
     *
     * @param mech the mechanism.
     * @return the mechanism's name, or null when the mechanism has no form for it.
     */
    public GSSName getNameForMechanism(GSSMechanism mech) {
        try {
            return mech.createName(data, type);
        } catch (GSSException e) {
            return null;
        }
    }

    public boolean equals(GSSName another) {
        return another != null && another.getClass() == getClass() && nameText.equals(another.toString());
    }

    public boolean equals(Object another) {
        return another instanceof GSSName && equals((GSSName) another);
    }

    public int hashCode() {
        return nameText.hashCode();
    }

    /**
     * @return this name.
     */
    public GSSName canonicalize(Oid mech) throws GSSException {
        return this;
    }

    /**
     * @return the name's data, as given to the constructor.
     */
    public byte[] export() throws GSSException {
        return data.clone();
    }

    public String toString() {
        return nameText;
    }

    public Oid getStringNameType() throws GSSException {
        return type;
    }

    public boolean isAnonymous() {
        return GSSName.NT_ANONYMOUS.equals(type);
    }

    /**
     * @return false: this name is not bound to one mechanism.
     */
    public boolean isMN() {
        return false;
    }
}

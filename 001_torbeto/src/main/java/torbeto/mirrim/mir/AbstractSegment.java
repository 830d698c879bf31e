package torbeto.mirrim.mir;

import java.io.IOException;
import java.io.OutputStream;

import net.rim.protocol.cmimelayer.CmimePacket;

/**
 * The Class AbstractSegment.
 */
public abstract class AbstractSegment extends CmimePacket implements Segment {

    /** The parent. */
    private ParentSegment parent;

    /** The version. */
    private int version = 1;

    /** The flags. */
    private byte flags;

    /** The enabled. */
    private boolean enabled;

    /** The active. */
    private boolean active;

    /**
     * Gets the version.
     * 
     * @return the version
     */
    public int getVersion() {
        // Starts at 1 and this class has no setter for it.
        return version;
    }

    /**
     * Gets the parent.
     * 
     * @return the parent
     */
    public ParentSegment getParent() {
        return parent;
    }

    /**
     * Gets the flags.
     * 
     * @return the flags
     */
    public byte getFlags() {
        return flags;
    }

    /**
     * Checks if is enabled.
     * 
     * @return true, if is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Checks if is active.
     * 
     * @return true, if is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the enabled.
     * 
     * @param b
     *            the new enabled
     */
    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    /**
     * Sets the parent.
     * 
     * @param parent
     *            the new parent
     */
    public void setParent(ParentSegment parent) {
        this.parent = parent;
    }

    /**
     * Sets the active.
     * 
     * @param b
     *            the new active
     */
    public void setActive(boolean b) {
        this.active = b;
    }

    /**
     * Sets the flags.
     * 
     * @param b
     *            the new flags
     */
    public void setFlags(byte b) {
        this.flags = b;
    }

    /**
     * Write header.
     * 
     * @param s
     *            the output stream
     * 
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public void writeHeader(OutputStream s) throws IOException {
        // Masking with 0xff turns the signed byte into 0..255, so a flags value of -1 becomes 255
        // rather than a negative int.
        int flags = 0x000000ff & getFlags();
        // the high bit carries the active state
        if (isActive()) {
            // Example: flags 0x05 with active set writes 0x85; when inactive, bit 7 is cleared, so
            // 0x85 writes 0x05.
            flags |= 0x80;
        } else {
            flags &= 0x7f;
        }
        // Exactly one byte is written, since OutputStream.write keeps only the low eight bits of
        // its argument.
        s.write(flags);
    }

}

/*
 * Protocol exception that, besides the code, detail and message kept by ProtocolException, can
 * carry the crypto and framing state of the failed message: key, IV, compression flag, sequence
 * number and payload. The first constructor fills all of these. The second builds the message text
 * from GME header values and leaves the extra fields at their defaults. Plain setters let a
 * catcher add or change that state after construction.
 */
package torbeto.mirrim.mir;

public class DetailedProtocolException extends ProtocolException {
    /** The key. */
    byte[] key;
    
    /** The iv. */
    byte[] iv;
    
    /** The compressed. */
    boolean compressed;
    
    /** The sequence. */
    int sequence;
    
    /** The payload. */
    byte[] payload;

    /**
     * The arrays are stored as given, not copied, so later changes by the caller show through the
     * getters.
     */
    public DetailedProtocolException(String code, String detail, String message, byte[] key, byte[] iv, boolean compressed, int sequence, byte[] payload) {
        super(code, detail, message);

        this.key = key;
        this.iv = iv;
        this.compressed = compressed;
        this.sequence = sequence;
        this.payload = payload;
    }

    /**
     * A fault found while parsing a GME message: the class and method that found it, the text,
     * and the header values of the message, which are added to the text.
     */
    public DetailedProtocolException(String theClass, String theMethod, String text, int version, int type, int length, String source, String destination) {
        // theClass becomes the error code and theMethod the detail. With text "bad length",
        // version 2, type 5, length 0, source "a" and destination "b", the message is "bad length
        // (version 2, type 5, length 0, source a, destination b)". This constructor leaves key, iv
        // and payload null, compressed false and sequence 0.
        super(theClass, theMethod, text + " (version " + version + ", type " + type + ", length " + length
                + ", source " + source + ", destination " + destination + ")");
    }

    /**
     * Returns the stored array itself, so a caller can modify the exception's payload through it.
     */
    public byte[] getPayload() {
        try {
            return payload;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public byte[] getIv() {
        try {
            return iv;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public byte[] getKey() {
        try {
            return key;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public int getSequence() {
        try {
            return sequence;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public boolean isCompressed() {
        try {
            return compressed;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    public void setCompressed(boolean compressed) {
        try {
            this.compressed = compressed;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public void setPayload(byte[] payload) {
        try {
            this.payload = payload;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public void setIv(byte[] iv) {
        try {
            this.iv = iv;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public void setKey(byte[] key) {
        try {
            this.key = key;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }

    public void setSequence(int sequence) {
        try {
            this.sequence = sequence;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 

    }
}

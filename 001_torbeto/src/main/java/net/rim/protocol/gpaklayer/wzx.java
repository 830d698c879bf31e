package net.rim.protocol.gpaklayer;

/**
 * The packet the GPAK layer reads from the layer above it: the data, and the ids of the source
 * and destination services. The setters keep the names the callers use.
 */
public class wzx {
    private byte[] data;
    private String source;
    private String destination;

    /** Sets the data. */
    public void zYw(byte[] data) {
        this.data = data;
    }

    /** Sets the source service id. */
    public void wYw(String source) {
        this.source = source;
    }

    /** Sets the destination service id. */
    public void WYw(String destination) {
        this.destination = destination;
    }

    public byte[] getData() {
        return data;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }
}

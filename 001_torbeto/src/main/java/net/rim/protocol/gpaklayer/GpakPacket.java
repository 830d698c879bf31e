package net.rim.protocol.gpaklayer;

/**
 * The packet the GPAK layer reads from the layer above it: the data, and the ids of the source
 * and destination services.
 */
public class GpakPacket {
    private byte[] data;
    private String source;
    private String destination;

    /** Sets the data. */
    public void setData(byte[] data) {
        this.data = data;
    }

    /** Sets the source service id. */
    public void setSource(String source) {
        this.source = source;
    }

    /** Sets the destination service id. */
    public void setDestination(String destination) {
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

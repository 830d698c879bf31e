package net.rim.protocol.cmimelayer;

/**
 * A CMIME packet passed between layer services: its payload, the ids of the source and
 * destination services, the device address and the stream info.
 */
public class CmimePacket {
    private byte[] payload;
    private String sourceId;
    private String destinationId;
    private String address;
    private byte[] streamInfo;

    public CmimePacket() {
    }

    public CmimePacket(byte[] payload, String sourceId, String destinationId, String address,
        byte[] streamInfo) {
        this.payload = payload;
        this.sourceId = sourceId;
        this.destinationId = destinationId;
        this.address = address;
        this.streamInfo = streamInfo;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getAddress() {
        return address;
    }

    public byte[] getStreamInfo() {
        return streamInfo;
    }
}

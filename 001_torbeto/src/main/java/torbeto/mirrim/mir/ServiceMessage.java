package torbeto.mirrim.mir;

/**
 * A message handed from the IPPP layer to the GME layer: its id, header bytes, destination
 * address, compression flag, payload, source service id and stream info.
 */
public class ServiceMessage {
    private int messageId;
    private byte[] header;
    private byte[] address;
    private boolean compressed;
    private byte[] payload;
    private byte[] source;
    private byte[] streamInfo;

    public ServiceMessage(int messageId, byte[] header, byte[] address, boolean compressed,
            byte[] payload, byte[] source, byte[] streamInfo) {
        this.messageId = messageId;
        this.header = header;
        this.address = address;
        this.compressed = compressed;
        this.payload = payload;
        this.source = source;
        this.streamInfo = streamInfo;
    }

    public int getMessageId() {
        return messageId;
    }

    public byte[] getHeader() {
        return header;
    }

    public byte[] getAddress() {
        return address;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte[] getSource() {
        return source;
    }

    public byte[] getStreamInfo() {
        return streamInfo;
    }
}

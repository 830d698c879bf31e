package net.rim.protocol.udplayer;

/**
 * The packet the UDP layer reads from the layer above it: the service id and the service book
 * id.
 */
public class UdpPacket {
    private int serviceId;
    private String serviceBookId;

    /** Sets the service id. */
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /** Sets the service book id. */
    public void setServiceBookId(String serviceBookId) {
        this.serviceBookId = serviceBookId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceBookId() {
        return serviceBookId;
    }
}

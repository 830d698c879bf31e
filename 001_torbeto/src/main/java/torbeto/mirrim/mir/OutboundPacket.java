package torbeto.mirrim.mir;

/**
 * A packet bound for the UDP layer: the service id and the service book id it is sent for.
 */
public class OutboundPacket {
    private int serviceId;
    private String serviceBookId;

    public OutboundPacket(int serviceId, String serviceBookId) {
        this.serviceId = serviceId;
        this.serviceBookId = serviceBookId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceBookId() {
        return serviceBookId;
    }
}

package net.rim.protocol.udplayer;

/**
 * The packet the UDP layer reads from the layer above it: the service id and the service book
 * id. The setters keep the names the callers use.
 */
public class wzyw {
    private int serviceId;
    private String serviceBookId;

    /** Sets the service id. */
    public void WwV(int serviceId) {
        this.serviceId = serviceId;
    }

    /** Sets the service book id. */
    public void zwV(String serviceBookId) {
        this.serviceBookId = serviceBookId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceBookId() {
        return serviceBookId;
    }
}

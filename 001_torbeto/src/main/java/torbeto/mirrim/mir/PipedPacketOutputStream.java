package torbeto.mirrim.mir;

import java.io.IOException;

import net.rim.protocol.cmimelayer.CmimePacket;
import net.rim.service.ServiceToServiceFilterOutputStream;

/**
 * The PipedPacketOutputStream defines helper methods used to send data to the
 * server.  It facilitates communication between the Push Service and the Service Broker.
 */
public class PipedPacketOutputStream extends ServiceToServiceFilterOutputStream {
    /**
     * Creates a <code>PipedPacketOutputStream</code>
     *
     * @throws Throwable
     */
    public PipedPacketOutputStream() throws Throwable {
    }

    /**
     * Wraps the packet in a service message and writes it to the piped output stream.
     */
    public void writePacket(Object packet) throws java.io.IOException {
        // Only CmimePacket is accepted; any other object causes ClassCastException.
        CmimePacket cmimePacket = (CmimePacket) packet;
        byte[] hbstreamInfo = cmimePacket.getStreamInfo();

        // The address, payload, source service id and stream info come from the packet and this
        // stream; the other arguments are fixed for every message.
        Object msg = new ServiceMessage(0, new byte[0],
                cmimePacket.getAddress().getBytes(), false, cmimePacket.getPayload(),
                getSourceServiceId().getBytes(), hbstreamInfo);

        // The message is handed to the piped stream of the service-to-service filter.
        getServiceToServicePipedOutputStream().writeObject(msg);

        // clean this up.
        msg = null;

    }

}

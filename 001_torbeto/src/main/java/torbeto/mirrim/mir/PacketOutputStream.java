/*
 * Turns an outbound packet into a fresh UDP transport packet that carries only its service ID and
 * service book ID, and writes it as an object to the piped service-to-service stream.
 */
package torbeto.mirrim.mir;

import java.io.IOException;

import net.rim.protocol.udplayer.UdpPacket;
import net.rim.service.ServiceToServiceFilterOutputStream;

public class PacketOutputStream extends ServiceToServiceFilterOutputStream {
    private UdpPacket packet;

    public PacketOutputStream() throws Throwable {
        super();
    }

    /**
     * Copies the outbound packet into a transport packet and writes it to the
     * piped service stream.
     */
    public void writePacket(Object message) throws IOException {
        try {
            // Any object that is not an OutboundPacket fails here with ClassCastException before
            // anything is written.
            OutboundPacket work = (OutboundPacket) message;
            packet = new UdpPacket();
            packet.setServiceId(work.getServiceId());
            packet.setServiceBookId(work.getServiceBookId());
            // Fields of the outbound packet other than the two IDs are not copied. A new packet is
            // built and written on every call.
            getServiceToServicePipedOutputStream().writeObject(packet);
            // The field is cleared after each write, so it holds a packet only while writePacket
            // is running.
            packet = null;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        }
    }
}

package torbeto.mirrim.mir;

/**
 * Filter of the packets the simulated device sends: CMIME messages pass on to the packet handler,
 * anything else is dropped with a log line.
 */
public class ClientPacketFilter {
    /**
     * @return true when the packet is a CMIME message
     */
    public boolean passes(byte[] packet) {
        if (PacketHandler.parse(packet) != null) {
            return true;
        }
        CmimeLogger.logMessage(2, "Dropped a packet from the device that is not a CMIME message ("
            + packet.length + " bytes)");
        return false;
    }
}

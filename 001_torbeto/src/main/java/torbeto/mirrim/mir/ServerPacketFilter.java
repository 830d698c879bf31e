package torbeto.mirrim.mir;

import java.util.Vector;

import net.rim.application.ipproxyservice.RimPublicProperties;

/**
 * Filter of the packets for the simulated device: CMIME messages to the device user
 * (Email.user) pass on to the device, anything else is dropped with a log line.
 */
public class ServerPacketFilter {
    /**
     * @return true when the packet is a CMIME message with Email.user among its To addresses
     */
    public boolean passes(byte[] packet) {
        Vector fields = PacketHandler.parse(packet);
        if (fields == null) {
            CmimeLogger.logMessage(2, "Dropped a packet for the device that is not a CMIME message ("
                + packet.length + " bytes)");
            return false;
        }
        String user = RimPublicProperties.getInstance().getProperty("Email.user");
        for (int i = 0; i < fields.size() - 1; i++) {
            Object[] field = (Object[]) fields.elementAt(i);
            String value = new String((byte[]) field[1]);
            // an address may be followed by a 0 byte and the personal name
            if (((Integer) field[0]).intValue() == PacketHandler.TO && value.indexOf(0) != -1) {
                value = value.substring(0, value.indexOf(0));
            }
            if (((Integer) field[0]).intValue() == PacketHandler.TO && value.equalsIgnoreCase(user)) {
                return true;
            }
        }
        CmimeLogger.logMessage(2, "Dropped a packet for the device that is not addressed to " + user);
        return false;
    }
}

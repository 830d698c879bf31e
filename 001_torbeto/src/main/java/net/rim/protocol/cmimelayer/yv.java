package net.rim.protocol.cmimelayer;

import net.rim.mailboxwatcher.MailHandler;
import torbeto.mirrim.mir.ClientPacketFilter;
import torbeto.mirrim.mir.PacketHandler;
import torbeto.mirrim.mir.ServerPacketFilter;

/**
 * Where the CMIME layer of the email server simulator keeps its parts, so that they find each
 * other: each is set with a one-argument call and read back with the no-argument call of the
 * same name.
 */
public class yv {
    private static ClientPacketFilter clientPacketFilter;
    private static ServerPacketFilter serverPacketFilter;
    private static PacketHandler packetHandler;
    private static MailHandler mailHandler;

    public static synchronized void $Y(ClientPacketFilter filter) {
        clientPacketFilter = filter;
    }

    public static synchronized ClientPacketFilter $Y() {
        return clientPacketFilter;
    }

    public static synchronized void yY(ServerPacketFilter filter) {
        serverPacketFilter = filter;
    }

    public static synchronized ServerPacketFilter yY() {
        return serverPacketFilter;
    }

    public static synchronized void xY(PacketHandler handler) {
        packetHandler = handler;
    }

    public static synchronized PacketHandler xY() {
        return packetHandler;
    }

    public static synchronized void ZV(MailHandler handler) {
        mailHandler = handler;
    }

    public static synchronized MailHandler ZV() {
        return mailHandler;
    }
}

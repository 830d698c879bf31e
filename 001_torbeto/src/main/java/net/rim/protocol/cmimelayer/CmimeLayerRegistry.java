/*
 * Holds one static reference each to the two packet filters, the packet handler and the mail
 * handler, behind synchronized accessors so every thread reads the latest value set; each getter
 * returns null until its setter has run.
 */
package net.rim.protocol.cmimelayer;

import net.rim.mailboxwatcher.MailHandler;
import torbeto.mirrim.mir.ClientPacketFilter;
import torbeto.mirrim.mir.PacketHandler;
import torbeto.mirrim.mir.ServerPacketFilter;

/**
 * Where the CMIME layer of the email server simulator keeps its parts, so that they find each
 * other.
 */
public class CmimeLayerRegistry {
    private static ClientPacketFilter clientPacketFilter;
    private static ServerPacketFilter serverPacketFilter;
    private static PacketHandler packetHandler;
    private static MailHandler mailHandler;

    public static synchronized void setClientPacketFilter(ClientPacketFilter filter) {
        clientPacketFilter = filter;
    }

    public static synchronized ClientPacketFilter getClientPacketFilter() {
        return clientPacketFilter;
    }

    public static synchronized void setServerPacketFilter(ServerPacketFilter filter) {
        serverPacketFilter = filter;
    }

    public static synchronized ServerPacketFilter getServerPacketFilter() {
        return serverPacketFilter;
    }

    /**
     * Must run before a ClientListenerThread is built, since its constructor calls
     * setClientListener on this handler.
     */
    public static synchronized void setPacketHandler(PacketHandler handler) {
        packetHandler = handler;
    }

    public static synchronized PacketHandler getPacketHandler() {
        return packetHandler;
    }

    /**
     * POP3Server casts the value it reads here to SMTPServer, so standalone mode must register
     * one.
     */
    public static synchronized void setMailHandler(MailHandler handler) {
        mailHandler = handler;
    }

    public static synchronized MailHandler getMailHandler() {
        return mailHandler;
    }
}

package net.rim.mailboxwatcher;

import com.icegreen.greenmail.pop3.Pop3Server;
import com.icegreen.greenmail.util.ServerSetup;

import net.rim.protocol.cmimelayer.CmimeLayerRegistry;

/**
 * The POP3 server of standalone mode on Email.pop3.port (loopback): serves the mailboxes of the
 * SMTPServer that is the mail handler, among them the simulator mailbox Email.pop3.user that keeps
 * the mail the device sends. GreenMail does the POP3 protocol work. Interrupting the thread stops
 * the server.
 */
public class POP3Server extends Thread {
    public POP3Server() {
        super("POP3Server");
    }

    public void run() {
        SMTPServer smtpServer = (SMTPServer) CmimeLayerRegistry.getMailHandler();
        SMTPServer.serve(new Pop3Server(SMTPServer.setup("Email.pop3.port", ServerSetup.PROTOCOL_POP3),
            smtpServer.getManagers()));
    }
}

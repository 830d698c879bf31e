package net.rim.mailboxwatcher;

import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;

import com.sun.mail.pop3.POP3Folder;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.protocol.cmimelayer.CmimeLayerRegistry;
import torbeto.mirrim.mir.CmimeLogger;

/**
 * The mail handler of connect mode (any Email.mode but standalone): polls an existing POP3 account
 * (Email.pop3.host, Email.pop3.port, Email.pop3.user, Email.pop3.password) every
 * Email.pop3.interval seconds and hands each message it has not handed yet to the device; sends
 * the device's mail through the SMTP server at Email.smtp.host and Email.smtp.port. Interrupting
 * the thread ends the polling.
 */
public class MailboxWatcher extends MailHandler {
    /** UIDs of the messages handed to the device */
    private Hashtable handed = new Hashtable();

    public MailboxWatcher(ThreadGroup group, String name) {
        super(group, name);
    }

    public void run() {
        long interval = Long.parseLong(property("Email.pop3.interval", "10")) * 1000;
        while (!isInterrupted()) {
            try {
                poll();
            } catch (MessagingException e) {
                CmimeLogger.logThrowable(e);
            }
            try {
                sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void poll() throws MessagingException {
        Store store = Session.getInstance(new Properties()).getStore("pop3");
        store.connect(property("Email.pop3.host", "127.0.0.1"), Integer.parseInt(property("Email.pop3.port", "110")),
            property("Email.pop3.user", null), property("Email.pop3.password", null));
        try {
            POP3Folder inbox = (POP3Folder) store.getFolder("INBOX");
            inbox.open(Folder.READ_ONLY);
            Message[] messages = inbox.getMessages();
            for (int i = 0; i < messages.length; i++) {
                String uid = inbox.getUID(messages[i]);
                if (!handed.containsKey(uid)) {
                    handed.put(uid, uid);
                    CmimeLayerRegistry.getPacketHandler().toDevice(messages[i]);
                }
            }
            inbox.close(false);
        } finally {
            store.close();
        }
    }

    /**
     * Sends the message to its recipients through the SMTP server.
     */
    public void send(Message message) throws MessagingException {
        Transport transport = Session.getInstance(new Properties()).getTransport("smtp");
        transport.connect(property("Email.smtp.host", "127.0.0.1"), Integer.parseInt(property("Email.smtp.port", "25")),
            null, null);
        try {
            transport.sendMessage(message, message.getAllRecipients());
        } finally {
            transport.close();
        }
    }

    private static String property(String key, String defaultValue) {
        return RimPublicProperties.getInstance().getProperty(key, defaultValue);
    }
}

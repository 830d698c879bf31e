package net.rim.mailboxwatcher;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.Managers;
import com.icegreen.greenmail.mail.MailAddress;
import com.icegreen.greenmail.mail.MovingMessage;
import com.icegreen.greenmail.server.AbstractServer;
import com.icegreen.greenmail.smtp.SmtpServer;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.user.MessageDeliveryHandler;
import com.icegreen.greenmail.user.UserException;
import com.icegreen.greenmail.util.ServerSetup;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.protocol.cmimelayer.CmimeLayerRegistry;

/**
 * The mail handler of standalone mode (Email.mode=standalone): an SMTP server on Email.smtp.port
 * (loopback). Mail to the device user Email.user goes to the device (and into that user's
 * mailbox); mail the device sends is kept in the simulator mailbox, the account Email.pop3.user
 * with Email.pop3.password, which POP3Server serves. GreenMail does the SMTP protocol work and
 * keeps the mailboxes. Interrupting the thread stops the server.
 */
public class SMTPServer extends MailHandler {
    private final Managers managers = new Managers();
    /** the simulator mailbox */
    private final GreenMailUser mailbox;

    public SMTPServer(ThreadGroup group, String name) throws UserException {
        super(group, name);
        RimPublicProperties properties = RimPublicProperties.getInstance();
        final String deviceUser = properties.getProperty("Email.user");
        String user = properties.getProperty("Email.pop3.user");
        mailbox = managers.getUserManager().createUser(user, user, properties.getProperty("Email.pop3.password"));
        final MessageDeliveryHandler store = managers.getUserManager().getMessageDeliveryHandler();
        managers.getUserManager().setMessageDeliveryHandler(new MessageDeliveryHandler() {
            public GreenMailUser handle(MovingMessage message, MailAddress address)
                throws MessagingException, UserException {
                if (address.getEmail().equalsIgnoreCase(deviceUser)) {
                    CmimeLayerRegistry.getPacketHandler().toDevice(message.getMessage());
                }
                return store.handle(message, address);
            }
        });
    }

    /**
     * @return the mailboxes this server delivers to
     */
    Managers getManagers() {
        return managers;
    }

    /**
     * Keeps the message in the simulator mailbox.
     */
    public void send(Message message) {
        mailbox.deliver((MimeMessage) message);
    }

    public void run() {
        serve(new SmtpServer(setup("Email.smtp.port", ServerSetup.PROTOCOL_SMTP), managers));
    }

    /**
     * @return the setup of a server on 127.0.0.1 and the port the given key names
     */
    static ServerSetup setup(String portKey, String protocol) {
        int port = Integer.parseInt(RimPublicProperties.getInstance().getProperty(portKey));
        return new ServerSetup(port, "127.0.0.1", protocol);
    }

    /**
     * Runs the server until the calling thread is interrupted or the server ends.
     */
    static void serve(AbstractServer server) {
        server.startService();
        try {
            server.join();
        } catch (InterruptedException e) {
            // stop
        }
        server.stopService();
    }
}

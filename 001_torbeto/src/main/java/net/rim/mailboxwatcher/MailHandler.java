package net.rim.mailboxwatcher;

import javax.mail.Message;
import javax.mail.MessagingException;

/**
 * The mail side of the email server simulator, which the packet handler hands the device's mail
 * to, and which hands mail for the device to the packet handler (PacketHandler.toDevice).
 */
public abstract class MailHandler extends Thread {
    protected MailHandler(ThreadGroup group, String name) {
        super(group, name);
    }

    /**
     * Sends mail the device wrote.
     */
    public abstract void send(Message message) throws MessagingException;
}

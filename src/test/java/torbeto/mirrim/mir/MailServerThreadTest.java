/*
 * Runs MailServerThread as the email server simulator and plays the handheld device over its
 * client port with length-framed CMIME packets. Each test writes the Email settings into
 * RimPublicProperties, starts the server in its own thread group, and checks mail in both
 * directions: in standalone mode through the simulator's own SMTP and POP3 ports, and in connect
 * mode through a GreenMail account the simulator polls and sends through. The settings are saved
 * before each test and restored after it, and teardown waits for every server thread to end.
 */
package torbeto.mirrim.mir;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.protocol.cmimelayer.parser.MessageBuilder;
import net.rim.utility.formatting.VarIntStreams;

/**
 * The email server simulator's mail side; the test plays the device over the client port.
 */
public class MailServerThreadTest {
    /**
     * The order of these keys matches the values array built in start.
     */
    private static final String[] KEYS = { "Email.mode", "Email.user", "Email.client.port", "Email.smtp.port",
        "Email.pop3.port", "Email.pop3.user", "Email.pop3.password", "Email.pop3.interval" };
    /**
     * Holds only keys that had a value before the test, so stopAll, which removes all KEYS and
     * then restores these, leaves absent keys absent.
     */
    private final Properties saved = new Properties();
    /**
     * MailServerThread is started in this group so stopAll can interrupt its threads and count
     * those still alive.
     */
    private final ThreadGroup group = new ThreadGroup("ESS");
    /**
     * Each test instance gets its own ports, shared by the simulator settings and, in connect
     * mode, by the GreenMail account.
     */
    private final int smtpPort = freePort(), pop3Port = freePort();
    private GreenMail account;
    private Socket device;

    @Before
    public void saveSettings() {
        for (int i = 0; i < KEYS.length; i++) {
            if (RimPublicProperties.getInstance().get(KEYS[i]) != null) {
                saved.put(KEYS[i], RimPublicProperties.getInstance().get(KEYS[i]));
            }
        }
    }

    @After
    public void stopAll() throws Exception {
        // The device socket is closed before the interrupt so the server side sees its connection
        // end.
        if (device != null) {
            device.close();
        }
        group.interrupt();
        // Waits up to 10 seconds, 100 rounds of 100 ms, for the group's threads to end; the
        // assertion at the end fails if any remain.
        for (int i = 0; i < 100 && group.activeCount() > 0; i++) {
            Thread.sleep(100);
        }
        if (account != null) {
            account.stop();
        }
        for (int i = 0; i < KEYS.length; i++) {
            RimPublicProperties.getInstance().remove(KEYS[i]);
        }
        RimPublicProperties.getInstance().putAll(saved);
        assertEquals(0, group.activeCount());
    }

    /**
     * Binds port 0 so the system picks a free port, then closes the socket and returns that port
     * number.
     */
    private static int freePort() {
        try {
            ServerSocket socket = new ServerSocket(0);
            socket.close();
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void start(String mode, String user) throws Exception {
        // The client port is picked fresh here; the POP3 user and password are those the GreenMail
        // account in connect mode is given.
        String[] values = { mode, user, "" + freePort(), "" + smtpPort, "" + pop3Port, "sim", "pw", "1" };
        for (int i = 0; i < KEYS.length; i++) {
            RimPublicProperties.getInstance().setProperty(KEYS[i], values[i]);
        }
        new MailServerThread(group, "ESS").start();
        device = new Socket("127.0.0.1", Integer.parseInt(values[2]));
        device.setSoTimeout(10000);
        // Waits up to 5 seconds, 50 rounds of 100 ms, until the SMTP port accepts a connection.
        for (int i = 0; i < 50 && !answers(smtpPort); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers(int port) {
        try {
            new Socket("127.0.0.1", port).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void write(byte[] packet) throws Exception {
        ClientListenerThread.writeFramed(device.getOutputStream(), packet);
    }

    private MimeMessage read() throws Exception {
        DataInputStream in = new DataInputStream(device.getInputStream());
        // A packet arrives as a varint length followed by exactly that many bytes, the same
        // framing writeFramed produces.
        byte[] packet = new byte[VarIntStreams.readVarInt(in)];
        in.readFully(packet);
        return new PacketHandler().toMessage(packet);
    }

    /** @return the mail of the simulator mailbox, waiting up to 10 seconds for one */
    private Message[] simulatorMailbox() throws Exception {
        // Polls the simulator's POP3 mailbox up to 100 times, 100 ms apart, with a fresh
        // connection each round so new mail is seen; it returns an empty array when nothing
        // arrives.
        Store store = Session.getInstance(new Properties()).getStore("pop3");
        for (int i = 0; i < 100; i++) {
            store.connect("127.0.0.1", pop3Port, "sim", "pw");
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_ONLY);
            Message[] messages = inbox.getMessages();
            if (messages.length > 0) {
                return messages;
            }
            inbox.close(false);
            store.close();
            Thread.sleep(100);
        }
        return new Message[0];
    }

    private static void assertBuiltMessage(Message message) throws Exception {
        // These are the sender, subject and text of the message MessageBuilder.buildMessage
        // builds.
        assertEquals("someone@mail.example", message.getFrom()[0].toString());
        assertEquals("testing", message.getSubject());
        assertEquals("This is a TEST.", message.getContent().toString().trim());
    }

    @Test
    public void standaloneMailGoesToTheDeviceAndDeviceMailToPop3() throws Exception {
        start("standalone", "handheld@localhost");
        GreenMailUtil.sendTextEmail("handheld@localhost", "alice@localhost", "Hello", "For the device",
            new ServerSetup(smtpPort, "127.0.0.1", "smtp"));
        MimeMessage mail = read();
        assertEquals("alice@localhost", mail.getFrom()[0].toString());
        assertEquals("Hello", mail.getSubject());
        assertEquals("For the device", mail.getContent().toString().trim());

        // A message the device sends must land in the simulator's POP3 mailbox.
        write(new MessageBuilder().buildMessage());
        Message[] kept = simulatorMailbox();
        assertEquals(1, kept.length);
        assertBuiltMessage(kept[0]);
    }

    @Test
    public void connectModePollsTheAccountAndSendsThroughItsSmtp() throws Exception {
        // GreenMail takes the SMTP and POP3 ports the simulator is configured with, so it stands
        // in for the account the simulator connects to.
        account = new GreenMail(new ServerSetup[] { new ServerSetup(smtpPort, "127.0.0.1", "smtp"),
            new ServerSetup(pop3Port, "127.0.0.1", "pop3") });
        account.start();
        account.setUser("owner@localhost", "sim", "pw");
        start("connect", "owner@localhost");
        GreenMailUtil.sendTextEmail("owner@localhost", "bob@localhost", "From the account", "Hi",
            account.getSmtp().getServerSetup());
        assertEquals("From the account", read().getSubject());

        write(new MessageBuilder().buildMessage());
        // Two messages reach the account: the one sent above and the device's message forwarded
        // through its SMTP, so index 1 is the device's.
        assertTrue(account.waitForIncomingEmail(10000, 2));
        assertBuiltMessage(account.getReceivedMessages()[1]);
    }

    @Test
    public void packetThatIsNoCmimeMessageIsDroppedAndListenerKeepsServing() throws Exception {
        start("standalone", "handheld@localhost");
        // This packet cannot be parsed as CMIME; the listener must drop it and still deliver the
        // next one, so the mailbox holds exactly one message.
        write("not a CMIME message".getBytes());
        write(new MessageBuilder().buildMessage());
        Message[] kept = simulatorMailbox();
        assertEquals(1, kept.length);
        assertBuiltMessage(kept[0]);
    }
}

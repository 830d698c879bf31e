package torbeto.mirrim.mir;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import net.rim.protocol.cmimelayer.CmimeLayerRegistry;
import net.rim.protocol.cmimelayer.parser.CmimeInputStream;
import net.rim.protocol.cmimelayer.parser.CmimeOutputStream;
import net.rim.utility.formatting.VarIntStreams;

/**
 * Turns the CMIME messages of the simulated device into javax.mail messages and back. The layout
 * is the one MessageBuilder writes: bytes 1 and 16, the header fields (tag byte, length, value)
 * up to a 0 byte, the body part's fields up to a 0 byte, then the length of the text and the
 * text. Of the header fields 1 (from), 4 (to), 8 (subject) and 7 (time in seconds) are read;
 * the others are passed over. Lengths have the CmimeOutputStream.writeLength form.
 */
public class PacketHandler {
    private static final int FROM = 1;
    static final int TO = 4;
    private static final int TIME = 7;
    private static final int SUBJECT = 8;

    /** where mail for the device is written */
    private ClientListenerThread clientListener;

    void setClientListener(ClientListenerThread listener) {
        clientListener = listener;
    }

    /**
     * A packet from the device, passed by the client filter: sent as mail by the mail handler.
     */
    public void fromDevice(byte[] packet) {
        try {
            CmimeLayerRegistry.getMailHandler().send(toMessage(packet));
        } catch (MessagingException e) {
            CmimeLogger.logThrowable(e);
        }
    }

    /**
     * Mail for the device: written to the device when the server filter passes it.
     */
    public void toDevice(Message message) {
        try {
            byte[] packet = toPacket(message);
            if (CmimeLayerRegistry.getServerPacketFilter().passes(packet)) {
                clientListener.writePacket(packet);
            }
        } catch (MessagingException e) {
            CmimeLogger.logThrowable(e);
        } catch (IOException e) {
            CmimeLogger.logThrowable(e);
        }
    }

    /**
     * @return the mail the CMIME message holds
     */
    public MimeMessage toMessage(byte[] packet) throws MessagingException {
        Vector fields = parse(packet);
        if (fields == null) {
            throw new MessagingException("not a CMIME message");
        }
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        for (int i = 0; i < fields.size() - 1; i++) {
            Object[] field = (Object[]) fields.elementAt(i);
            byte[] value = (byte[]) field[1];
            switch (((Integer) field[0]).intValue()) {
            case FROM:
                message.setFrom(toAddress(value));
                break;
            case TO:
                message.addRecipient(Message.RecipientType.TO, toAddress(value));
                break;
            case SUBJECT:
                message.setSubject(new String(value));
                break;
            case TIME:
                message.setSentDate(new Date((IntCodec.toInt(value) & 0xFFFFFFFFL) * 1000));
                break;
            }
        }
        message.setText(new String((byte[]) fields.lastElement()));
        message.saveChanges();
        return message;
    }

    /**
     * @return the CMIME message of the mail: its sender, To recipients, subject, sent date and text
     */
    public byte[] toPacket(Message message) throws MessagingException, IOException {
        CmimeOutputStream out = new CmimeOutputStream();
        out.write(1);
        out.write(16);
        writeAddresses(out, message.getFrom(), FROM);
        writeAddresses(out, message.getRecipients(Message.RecipientType.TO), TO);
        if (message.getSubject() != null) {
            byte[] subject = message.getSubject().getBytes();
            out.write(SUBJECT);
            out.writeLength(subject.length);
            out.write(subject);
        }
        if (message.getSentDate() != null) {
            out.write(TIME);
            out.writeLength(4);
            out.writeInt((int) (message.getSentDate().getTime() / 1000));
        }
        out.write(0);
        // the body part has no fields
        out.write(0);
        byte[] text = textOf(message).getBytes();
        out.writeLength(text.length);
        out.write(text);
        return out.toByteArray();
    }

    /**
     * Reads a CMIME message.
     *
     * @return the header fields in order, each an Object[] of the Integer tag and the byte[]
     *         value, then the text as the last element; null when the bytes are not a CMIME
     *         message
     */
    static Vector parse(byte[] packet) {
        CmimeInputStream in = new CmimeInputStream(packet);
        Vector fields = new Vector();
        try {
            if (in.read() != 1 || in.read() != 16) {
                return null;
            }
            readFields(in, fields);
            readFields(in, null);
            fields.addElement(readValue(in));
        } catch (IOException e) {
            return null;
        }
        return in.getPosition() == in.getCount() ? fields : null;
    }

    /**
     * Reads fields up to a 0 byte into fields, or passes over them when fields is null.
     */
    private static void readFields(CmimeInputStream in, Vector fields) throws IOException {
        int tag;
        while ((tag = in.read()) != 0) {
            if (tag == -1) {
                throw new EOFException();
            }
            byte[] value = readValue(in);
            if (fields != null) {
                fields.addElement(new Object[] { new Integer(tag), value });
            }
        }
    }

    private static byte[] readValue(CmimeInputStream in) throws IOException {
        int length = VarIntStreams.readVarInt(in);
        if (length < 0 || length > in.getCount() - in.getPosition()) {
            throw new EOFException();
        }
        byte[] value = new byte[length];
        in.read(value, 0, length);
        return value;
    }

    /**
     * An address value is the address, or the address, a 0 byte and the personal name (the
     * CmimeOutputStream.writeAddress form).
     */
    private static InternetAddress toAddress(byte[] value) throws MessagingException {
        String text = new String(value);
        int zero = text.indexOf(0);
        if (zero == -1) {
            return new InternetAddress(text);
        }
        try {
            return new InternetAddress(text.substring(0, zero), text.substring(zero + 1));
        } catch (UnsupportedEncodingException e) {
            throw new MessagingException(e.toString());
        }
    }

    private static void writeAddresses(CmimeOutputStream out, Address[] addresses, int tag)
        throws IOException {
        for (int i = 0; addresses != null && i < addresses.length; i++) {
            String text = addresses[i].toString();
            if (addresses[i] instanceof InternetAddress) {
                InternetAddress address = (InternetAddress) addresses[i];
                text = address.getPersonal() == null ? address.getAddress()
                    : address.getPersonal() + " <" + address.getAddress() + ">";
            }
            out.writeAddress(text, (byte) tag);
        }
    }

    /**
     * @return the text of a text part, or of the first part of a multipart; otherwise empty
     */
    public static String textOf(Part part) throws MessagingException, IOException {
        Object content = part.getContent();
        if (content instanceof String) {
            return (String) content;
        }
        if (content instanceof Multipart && ((Multipart) content).getCount() > 0) {
            return textOf(((Multipart) content).getBodyPart(0));
        }
        return "";
    }
}

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Properties;

import net.rim.protocol.cmimelayer.parser.MessageBuilder;
import net.rim.utility.formatting.VarIntStreams;
import torbeto.mirrim.mir.ClientListenerThread;

/**
 * STAND-IN for the handheld device of the email server simulator: the device is a host this
 * machine lacks, so this small program plays it. It connects to the simulator's client port
 * (127.0.0.1, Email.client.port of the given properties file), prints the sender, subject and
 * text of each CMIME message it receives, and sends the message MessageBuilder.buildMessage()
 * builds for each line read from standard input. Each packet is preceded by its length in the
 * CmimeOutputStream.writeLength form.
 *
 * Usage: java DeviceStandIn rimpublic.properties
 */
public class DeviceStandIn {
    public static void main(String[] args) throws IOException {
        Properties properties = new Properties();
        InputStream file = new FileInputStream(args[0]);
        properties.load(file);
        file.close();
        final Socket socket = new Socket("127.0.0.1", Integer.parseInt(properties.getProperty("Email.client.port").trim()));
        System.out.println("device connected to port " + socket.getPort());
        Thread sender = new Thread() {
            public void run() {
                try {
                    BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
                    while (lines.readLine() != null) {
                        byte[] packet = new MessageBuilder().buildMessage();
                        ClientListenerThread.writeFramed(socket.getOutputStream(), packet);
                        System.out.println("device sent a message of " + packet.length + " bytes");
                    }
                } catch (IOException e) {
                    System.out.println("device: " + e);
                }
            }
        };
        sender.setDaemon(true);
        sender.start();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        try {
            while (true) {
                byte[] packet = new byte[VarIntStreams.readVarInt(in)];
                in.readFully(packet);
                print(packet);
            }
        } catch (EOFException e) {
            System.out.println("device: connection closed");
        }
    }

    /**
     * Prints the sender (tag 1), subject (tag 8) and text of a CMIME message: bytes 1 and 16,
     * header fields up to a 0 byte, body part fields up to a 0 byte, then the text.
     */
    private static void print(byte[] packet) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(packet));
        in.readUnsignedByte();
        in.readUnsignedByte();
        String from = "", subject = "";
        int tag;
        while ((tag = in.readUnsignedByte()) != 0) {
            String value = readValue(in);
            if (tag == 1) {
                from = value.replace('\0', ' ');
            } else if (tag == 8) {
                subject = value;
            }
        }
        while (in.readUnsignedByte() != 0) {
            readValue(in);
        }
        System.out.println("device received: from " + from + ", subject " + subject + ", text " + readValue(in));
    }

    private static String readValue(DataInputStream in) throws IOException {
        byte[] value = new byte[VarIntStreams.readVarInt(in)];
        in.readFully(value);
        return new String(value);
    }
}

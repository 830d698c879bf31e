package torbeto.mirrim.mir;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.protocol.cmimelayer.CmimeLayerRegistry;
import net.rim.protocol.cmimelayer.parser.CmimeOutputStream;
import net.rim.utility.formatting.VarIntStreams;

/**
 * Accepts the simulated device on Email.client.port (loopback), one connection at a time. Each
 * packet is a CMIME message preceded by its length in the CmimeOutputStream.writeLength form.
 * Packets from the device go through the client filter to the packet handler; packets for the
 * device are written to the connected device, or kept until one connects. Interrupting the
 * thread (or its group) closes its sockets, which ends it.
 */
public class ClientListenerThread extends Thread {
    private ServerSocket serverSocket;
    /** the connected device, or null */
    private volatile Socket device;
    /** packets for the device kept while none is connected */
    private Vector pending = new Vector();

    public ClientListenerThread(ThreadGroup group, String name) throws IOException {
        super(group, name);
        int port = Integer.parseInt(RimPublicProperties.getInstance().getProperty("Email.client.port"));
        serverSocket = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
        CmimeLayerRegistry.getPacketHandler().setClientListener(this);
    }

    public void run() {
        try {
            while (!isInterrupted()) {
                Socket socket = serverSocket.accept();
                synchronized (this) {
                    device = socket;
                    try {
                        while (!pending.isEmpty()) {
                            writePacket((byte[]) pending.firstElement());
                            pending.removeElementAt(0);
                        }
                    } catch (IOException e) {
                        CmimeLogger.logThrowable(e);
                    }
                }
                serve(socket);
            }
        } catch (IOException e) {
            // the server socket was closed
        } finally {
            close();
        }
    }

    /**
     * Reads the packets of one connection until it ends.
     */
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                int length = VarIntStreams.readVarInt(in);
                if (length < 0) {
                    throw new IOException("bad packet length");
                }
                byte[] packet = new byte[length];
                in.readFully(packet);
                if (CmimeLayerRegistry.getClientPacketFilter().passes(packet)) {
                    CmimeLayerRegistry.getPacketHandler().fromDevice(packet);
                }
            }
        } catch (EOFException e) {
            // the device closed the connection
        } catch (IOException e) {
            if (!isInterrupted()) {
                CmimeLogger.logThrowable(e);
            }
        } finally {
            synchronized (this) {
                device = null;
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Writes a packet to the connected device, or keeps it until one connects.
     */
    public synchronized void writePacket(byte[] packet) throws IOException {
        if (device == null) {
            pending.addElement(packet);
            return;
        }
        writeFramed(device.getOutputStream(), packet);
    }

    /**
     * Writes a packet preceded by its length in the CmimeOutputStream.writeLength form, the
     * framing of both directions of the device connection.
     */
    public static void writeFramed(OutputStream stream, byte[] packet) throws IOException {
        CmimeOutputStream out = new CmimeOutputStream();
        out.writeLength(packet.length);
        out.write(packet);
        out.writeTo(stream);
        stream.flush();
    }

    public void interrupt() {
        super.interrupt();
        close();
    }

    private void close() {
        Socket socket = device;
        try {
            serverSocket.close();
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
    }
}

/*
 * Sends text as syslog datagrams: write collects characters until a newline, then sends the
 * collected line, without the newline, as one UTF-8 datagram to host:port; flush sends an
 * unfinished line, and close also releases the socket that sendLine makes on first use.
 */
package net.rim.shared.service.log;

import java.io.IOException;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Syslog connection over UDP: each line written (up to its newline) goes as one datagram to
 * host:port.
 */
class UdpLogConnection extends Writer {
    private String host;
    private int port;
    private DatagramSocket socket;
    private StringBuffer line = new StringBuffer();

    UdpLogConnection(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        synchronized (lock) {
            for (int i = offset; i < offset + length; i++) {
                // The newline ends the line and is not sent; writing "a\nb" sends "a" and keeps
                // "b" waiting.
                if (chars[i] == '\n') {
                    sendLine();
                } else {
                    line.append(chars[i]);
                }
            }
        }
    }

    /**
     * Sends the part of a line written so far.
     */
    public void flush() throws IOException {
        synchronized (lock) {
            // Only flush skips an empty line; write sends one per newline, so "\n\n" sends two
            // empty datagrams.
            if (line.length() > 0) {
                sendLine();
            }
        }
    }

    public void close() throws IOException {
        synchronized (lock) {
            try {
                flush();
            } finally {
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            }
        }
    }

    private void sendLine() throws IOException {
        byte[] data = line.toString().getBytes("UTF-8");
        // Cleared before sending, so a send that fails drops the line.
        line.setLength(0);
        if (socket == null) {
            socket = new DatagramSocket();
        }
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
    }
}

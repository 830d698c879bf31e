package net.rim.shared.service.log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/**
 * Log sink that writes to a TCP socket on host:port. It connects on the first write; after a
 * failure it is closed and the next write connects again.
 */
class SocketLogWriter extends Writer {
    protected String host;
    protected int port;
    private Socket socket;
    private Writer out;

    SocketLogWriter(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * @return a new socket connected to host:port.
     */
    protected Socket createSocket() throws IOException {
        return new Socket(host, port);
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        synchronized (lock) {
            try {
                if (out == null) {
                    socket = createSocket();
                    out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
                }
                out.write(chars, offset, length);
            } catch (IOException e) {
                close();
                throw e;
            }
        }
    }

    public void flush() throws IOException {
        synchronized (lock) {
            try {
                if (out != null) {
                    out.flush();
                }
            } catch (IOException e) {
                close();
                throw e;
            }
        }
    }

    public void close() throws IOException {
        synchronized (lock) {
            Socket s = socket;
            Writer w = out;
            socket = null;
            out = null;
            try {
                if (w != null) {
                    w.close();
                }
            } finally {
                if (s != null) {
                    s.close();
                }
            }
        }
    }
}

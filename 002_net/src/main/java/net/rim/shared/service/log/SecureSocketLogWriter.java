package net.rim.shared.service.log;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Log sink that writes to a TLS socket on host:port (the default SSL socket factory of the
 * JVM, so its trust store decides which servers are accepted).
 */
class SecureSocketLogWriter extends SocketLogWriter {

    SecureSocketLogWriter(String host, int port) {
        super(host, port);
    }

    protected Socket createSocket() throws IOException {
        return SSLSocketFactory.getDefault().createSocket(host, port);
    }
}

package net.rim.shared.service.log;

/**
 * Syslog connection over TCP: the newline-terminated lines go to a socket on host:port.
 */
class TcpLogConnection extends SocketLogWriter {

    TcpLogConnection(String host, int port) {
        super(host, port);
    }
}

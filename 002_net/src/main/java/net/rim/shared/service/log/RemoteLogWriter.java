/*
 * Sends formatted log entries to a remote host and port on a background thread. When start is
 * called, the secure flag picks a secure or plain socket sink.
 */
package net.rim.shared.service.log;

/**
 * A remote log writer uses a socket sink to send formatted log messages to a remote host.
 */

class RemoteLogWriter extends LogWriter {

    int port;
    boolean secure;
    String host;

    RemoteLogWriter(String host, int port, int level, boolean secure) {
        this(host, port, level, secure, new PlainTextFormat());
    }

    RemoteLogWriter(String host, int port, int level, boolean secure, LogFormat formatter) {
        super(level);
        // The buffer size is fixed at 1000, and no constructor parameter changes it.
        bufferSize = 1000;
        this.port = port;
        this.secure = secure;
        this.host = host;
        // A null formatter falls back to plain text, the same format the shorter constructor
        // passes.
        if (formatter == null) {
            this.formatter = new PlainTextFormat();
        } else {
            this.formatter = formatter;
        }
    }

    public void start() {
        // A second start while running is ignored, keeping the current sink and thread.
        if (!isRunning()) {
            if (this.secure) {
                sink = new SecureSocketLogWriter(host, port);
            } else {
                sink = new SocketLogWriter(host, port);
            }
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

}

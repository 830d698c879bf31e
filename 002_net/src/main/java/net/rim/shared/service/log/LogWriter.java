package net.rim.shared.service.log;

import java.io.IOException;
import java.io.Writer;

/**
 * A log target whose thread writes each record, formatted by its formatter, to its sink: the
 * format's header when the thread starts, its footer when it ends. The formatted text goes to
 * the sink in pieces of at least bufferSize characters, and all of it at each hand-over.
 */
public abstract class LogWriter extends LogTarget {

    protected int bufferSize = LogFormat.BUFFER_SIZE;

    protected LogFormat formatter;

    protected Writer sink;

    private StringBuffer buffer = new StringBuffer();

    protected LogWriter(int level) {
        super(level);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Makes the sink and starts the thread.
     */
    public abstract void start();

    public void open() {
        start();
    }

    /**
     * Hands on the queued records, stops the thread and closes the sink.
     */
    public void close() {
        super.close();
        if (sink != null) {
            try {
                sink.close();
            } catch (IOException e) {
                System.err.println("Log sink not closed: " + e);
            }
        }
    }

    protected void begin() throws IOException {
        buffer.append(formatter.getHeader());
    }

    protected void end() throws IOException {
        buffer.append(formatter.getFooter());
        flushOutput();
    }

    protected void send(LogRecord record) throws IOException {
        buffer.append(formatter.formatRecord(record));
        if (buffer.length() >= bufferSize) {
            writeBuffer();
        }
    }

    protected void flushOutput() throws IOException {
        writeBuffer();
        sink.flush();
    }

    private void writeBuffer() throws IOException {
        if (buffer.length() > 0) {
            String text = buffer.toString();
            buffer.setLength(0);
            sink.write(text);
        }
    }
}

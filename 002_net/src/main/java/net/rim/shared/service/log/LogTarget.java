package net.rim.shared.service.log;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * A destination of log records. Records at or under the target's level are queued by write;
 * the target's thread hands them on every delay milliseconds, and close hands on the rest.
 * By default each record goes as one syslog line to the connection.
 */
public abstract class LogTarget implements Runnable {

    /**
     * Line written once when a target's thread starts (when not empty).
     */
    static String logHeader = "";

    /**
     * Text put before every record.
     */
    static String recordHeader = "";

    /** highest level kept */
    protected int level;

    /** milliseconds between two hand-overs */
    protected int delay = 2000;

    /** clock of the line stamps */
    protected LogClock clock = new SystemLogClock();

    /** where the lines go */
    protected Writer connection;

    protected volatile boolean running = false;

    protected Thread thread;

    /** records waiting for the thread */
    private Vector queue = new Vector();

    private SimpleDateFormat stampFormat = new SimpleDateFormat("MMM dd HH:mm:ss", Locale.US);

    protected LogTarget(int level) {
        this.level = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Queues the record when its level is at or under this target's level.
     * @param record the record.
     */
    public void write(LogRecord record) {
        if (record.getLevel() <= level) {
            queue.addElement(record);
        }
    }

    /**
     * Starts the target's thread.
     */
    public void open() {
        if (!isOpen()) {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Hands on the queued records, stops the thread and closes the connection.
     */
    public void close() {
        Thread t;
        synchronized (queue) {
            running = false;
            queue.notifyAll();
            t = thread;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(10000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException e) {
                System.err.println("Log connection not closed: " + e);
            }
            connection = null;
        }
    }

    public boolean isOpen() {
        return running;
    }

    public void run() {
        try {
            begin();
            boolean more = true;
            while (more) {
                synchronized (queue) {
                    if (running) {
                        queue.wait(delay);
                    }
                    more = running;
                }
                deliver();
            }
            end();
        } catch (Exception e) {
            System.err.println("Log target stopped: " + e);
        }
    }

    /**
     * Hands every queued record on, then flushes the output. A failed hand-over drops the
     * records taken and is reported on standard error.
     */
    protected void deliver() {
        Vector records;
        synchronized (queue) {
            records = (Vector) queue.clone();
            queue.removeAllElements();
        }
        try {
            for (int i = 0; i < records.size(); i++) {
                send((LogRecord) records.elementAt(i));
            }
            flushOutput();
        } catch (IOException e) {
            System.err.println("Log records lost: " + e);
        }
    }

    /**
     * Called on the thread before the first record: sends the log header.
     */
    protected void begin() throws IOException {
        if (logHeader != null && logHeader.length() > 0) {
            sendLine(LogConstants.LOG_INFO, logHeader);
        }
    }

    /**
     * Called on the thread after the last record.
     */
    protected void end() throws IOException {
    }

    protected void send(LogRecord record) throws IOException {
        StringBuffer text = new StringBuffer(recordHeader);
        text.append('[').append(record.getLevelName()).append("] ").append(record.getMessage());
        if (record.getThrowable() != null) {
            text.append(' ').append(record.getThrowable());
        }
        sendLine(record.getLevel(), text.toString());
    }

    /**
     * Sends one stamped line to the connection as a syslog line ("&lt;priority&gt;stamp text"),
     * facility user.
     * @param level level of the line.
     * @param text the text.
     */
    protected void sendLine(int level, String text) throws IOException {
        int severity = level <= LogConstants.LOG_ERROR ? 3 : level == LogConstants.LOG_WARNING ? 4
                : level == LogConstants.LOG_INFO ? 6 : 7;
        connection.write("<" + (8 + severity) + ">" + stamp(text) + "\n");
    }

    protected void flushOutput() throws IOException {
        if (connection != null) {
            connection.flush();
        }
    }

    /**
     * @return the text after the clock's time.
     */
    protected String stamp(String text) {
        return stampFormat.format(new Date(clock.currentTimeMillis())) + " " + text;
    }
}

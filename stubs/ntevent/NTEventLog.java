package ntevent;

import java.util.Hashtable;
import java.util.Vector;

/**
 * STAND-IN for the operating system's event log (the Windows NT event log), which this machine
 * lacks. It takes the place of the system calls a log target makes: an event source is
 * registered, events are reported under its handle, and the source is deregistered. The events
 * are kept in memory, numbered in the order they arrive, and can be read back as an event
 * viewer would.
 */
public class NTEventLog {
    public static final int EVENTLOG_ERROR_TYPE = 1;
    public static final int EVENTLOG_WARNING_TYPE = 2;
    public static final int EVENTLOG_INFORMATION_TYPE = 4;

    /** handle to source name of the registered sources */
    private static Hashtable sources = new Hashtable();
    private static int nextHandle = 1;
    private static Vector events = new Vector();

    /**
     * One event of the log.
     */
    public static class Event {
        public final int recordNumber;
        public final long timeWritten;
        public final String source;
        public final int type;
        public final String message;

        Event(int recordNumber, String source, int type, String message) {
            this.recordNumber = recordNumber;
            this.timeWritten = System.currentTimeMillis();
            this.source = source;
            this.type = type;
            this.message = message;
        }
    }

    /**
     * @return the handle under which the source reports events.
     */
    public static synchronized int registerEventSource(String source) {
        int handle = nextHandle++;
        sources.put(new Integer(handle), source);
        return handle;
    }

    /**
     * Adds an event of the handle's source to the log.
     * @throws IllegalArgumentException if the handle is not registered.
     */
    public static synchronized void reportEvent(int handle, int type, String message) {
        String source = (String) sources.get(new Integer(handle));
        if (source == null) {
            throw new IllegalArgumentException("Invalid event source handle: " + handle);
        }
        events.addElement(new Event(events.size() + 1, source, type, message));
    }

    public static synchronized void deregisterEventSource(int handle) {
        sources.remove(new Integer(handle));
    }

    /**
     * @return the events of the log, oldest first.
     */
    public static synchronized Vector readEventLog() {
        return (Vector) events.clone();
    }
}

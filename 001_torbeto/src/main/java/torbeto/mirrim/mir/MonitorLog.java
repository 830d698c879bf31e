package torbeto.mirrim.mir;

/**
 * The Class MonitorLog.
 */
public class MonitorLog extends BaseLog {

    /** The Constant MONITOR_TAG. */
    private static final String MONITOR_TAG = "Monitor";

    /**
     * Logs a message at level 4.
     * 
     * @param message
     *            the message
     */
    public static void logMessage(String message) {
        // Always level 4; use logAt for any other level.
        logAt(4, message);
    }

    /**
     * Log at.
     * 
     * @param level
     *            the level
     * @param message
     *            the message
     */
    public static void logAt(int level, String message) {
        // Passes level and message to BaseLog.log unchanged.
        BaseLog.log(level, message);
    }
}

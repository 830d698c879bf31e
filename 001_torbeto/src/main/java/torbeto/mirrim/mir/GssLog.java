package torbeto.mirrim.mir;

import net.rim.application.logging.ApplicationLogger;

/**
 * Trace log of the GSS contexts, written through the application logger at debug level.
 */
public class GssLog {
    private static final String LOG_TAG = "GSS";

    private static final int LEVEL = 4;

    /**
     * Logs that the calling method was entered.
     */
    public static void traceEntry() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        ApplicationLogger.log(LEVEL, LOG_TAG, "entry " + caller.getClassName() + "." + caller.getMethodName());
    }

    /**
     * Logs a text and the object it is about.
     *
     * @param text what happened.
     * @param object the object it happened to.
     */
    public static void log(String text, Object object) {
        ApplicationLogger.log(LEVEL, LOG_TAG, text + ": " + object);
    }
}

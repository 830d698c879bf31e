/*
 * Sends messages and exceptions to ApplicationLogger under the fixed tag IPPROXY.
 */
package shared.common.util;

import net.rim.application.logging.ApplicationLogger;

/**
 * Log facade of the control listener.
 */
public class LogWriter {
    private static final String LOG_TAG = "IPPROXY";

    /**
     * The level is passed on unchanged.
     */
    public static void log(int level, String message) {
        ApplicationLogger.log(level, LOG_TAG, message);
    }

    public static void logException(Throwable t) {
        ApplicationLogger.logException(LOG_TAG, t);
    }
}

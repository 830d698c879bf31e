/*
 * Writes launch-window log records under the EVENT tag through ApplicationLogger, which sends them
 * to the LOG service or standard error.
 */
package common.util.log;

import net.rim.application.logging.ApplicationLogger;

/**
 * Log facade of the launch window.
 */
public class EventLog {
    private static final String LOG_TAG = "EVENT";

    public static void log(int level, String message) {
        ApplicationLogger.log(level, LOG_TAG, message);
    }

    public static void logException(Throwable t) {
        ApplicationLogger.logException(LOG_TAG, t);
    }
}

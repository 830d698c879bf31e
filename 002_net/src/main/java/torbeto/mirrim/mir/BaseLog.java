package torbeto.mirrim.mir;

import net.rim.application.logging.ApplicationLogger;

/**
 * Base of the tagged log facades.
 */
public class BaseLog {
    private static final String LOG_TAG = "MDS";

    public static void log(int level, String message) {
        ApplicationLogger.log(level, LOG_TAG, message);
    }
}

package shared.runtime.util;

import net.rim.application.logging.ApplicationLogger;

/**
 * Resource and log facade of the runtime classes.
 */
public class Resources {
    private static final String LOG_TAG = "RUNTIME";

    /**
     * The texts are kept hidden: the key itself is returned.
     */
    public static String getString(String key) {
        return ApplicationLogger.getResource(key);
    }

    public static void logException(Throwable t) {
        ApplicationLogger.logException(LOG_TAG, t);
    }
}

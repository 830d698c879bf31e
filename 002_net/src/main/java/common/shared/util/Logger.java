package common.shared.util;

import net.rim.application.logging.ApplicationLogger;

/**
 * Log facade that names the class and method a failure came from.
 */
public class Logger {
    public static void logException(String className, String methodName, Throwable t) {
        ApplicationLogger.logException(className + "." + methodName, t);
    }
}

package shared.runtime.util;

import common.shared.util.Logger;

/**
 * Error log facade of the runtime classes.
 */
public class ErrorLog {
    public static void logError(String className, String methodName, Throwable t) {
        Logger.logException(className, methodName, t);
    }
}

package net.rim.shared.service.log;

import net.rim.shared.service.Service;

/**
 * The logging service ("LOG"): records handed to it go to each of its log targets.
 */
public interface LogService extends Service {

    /**
     * Logs an object at the given level (1 error, 2 warning, 3 information, 4 debug).
     * @param level level of the record.
     * @param objectToLog the object to log.
     */
    public void log(int level, Object objectToLog);

    /**
     * Logs an object and a throwable at the given level.
     * @param level level of the record.
     * @param objectToLog the object to log.
     * @param throwableToLog the throwable logged with it.
     */
    public void log(int level, Object objectToLog, Throwable throwableToLog);
}

package net.rim.shared.service.log;

/**
 * Levels of the logging service: a target keeps the records at or under its level.
 */
public interface LogConstants {
    public static final int LOG_ERROR = 1;
    public static final int LOG_WARNING = 2;
    public static final int LOG_INFO = 3;
    public static final int LOG_DEBUG = 4;

    /**
     * Names of the levels, indexed by level.
     */
    public static final String[] LEVEL_NAMES = { "", "ERROR", "WARNING", "INFO", "DEBUG" };
}

/*
 * Configuration property names with default values for the monitor listener port and the database
 * cycle timer, plus the numeric log levels passed to the service's log calls.
 */
package net.rim.shared.service.monitor;

public interface MonitorSettings {
    public static final String LISTEN_PORT_PROPERTY = "MonitorAgent.listen.port";
    public static final String DEFAULT_LISTEN_PORT = "8070";
    public static final String DB_CYCLE_TIMER_PROPERTY = "Database.DBCycleTimer";
    public static final String DEFAULT_DB_CYCLE_TIMER = Long.toString(2L);
    public static final String BES_NAME_PROPERTY = "BESName";
    public static final int LOG_LEVEL_ERROR = 1;
    public static final int LOG_LEVEL_WARNING = 2;
    public static final int LOG_LEVEL_INFO = 3;
}

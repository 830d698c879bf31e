package net.rim.shared.service.monitor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.application.logging.ApplicationLogger;
import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;
import net.rim.shared.service.jdbc.JDBCService;
import net.rim.shared.service.jdbc.JdbcService;
import net.rim.utility.monitor.BooleanMonitorObject;
import net.rim.utility.monitor.MonitorObject;
import net.rim.utility.monitor.MonitorObjectValue;
import net.rim.utility.monitor.MonitorSamplableObject;
import net.rim.utility.monitor.MonitorStatisticsHelper;

/**
 * The monitor service: holds the monitor variables (one MonitorSamplableObject per
 * sampled name of MonitorStatisticsHelper and the BooleanMonitorObject "ConnectedToBES"),
 * answers requests for their values on MonitorAgent.listen.port and, when the JDBC service
 * is started, saves the sampled ones every Database.DBCycleTimer minutes into MDSminuteStat.
 */
public class MonitorServiceImpl implements MonitorService, MonitorSettings {
    /** not started */
    public static final short STATE_STOPPED = 0;
    /** started with the JDBC service: statistics are saved */
    public static final short STATE_DATABASE = 1;
    /** started without a database: statistics are not saved */
    public static final short STATE_NO_DATABASE = 2;
    /** the mode when Database.shouldConnect is true */
    public static final int MODE_DATABASE = 1;
    /** the most statistics jobs kept waiting for the database */
    public static final int MAX_PENDING_JOBS = 1000;

    private static final String LOG_TAG = "Monitor";
    private static final long JOIN_TIMEOUT = 5000;

    private Properties properties;
    private ServiceBroker serviceBroker;
    /** variable name to MonitorObject */
    private Hashtable monitorObjects = new Hashtable();
    /** statistics jobs waiting for the database */
    private Vector pendingJobs = new Vector();
    /** jobs left for the next database cycle */
    private Vector deferredJobs = new Vector();
    private volatile short state = STATE_STOPPED;
    private Thread listenerThread;
    private MonitorDbThread dbThread;

    public void init(Properties properties) throws ManagementException {
        this.properties = properties;
        String[] names = MonitorStatisticsHelper.getSampledPropertyNames();
        for (int i = 0; i < names.length; i++) {
            addMonitorProperty(new MonitorSamplableObject(names[i]));
        }
        addMonitorProperty(new BooleanMonitorObject(MonitorStatisticsHelper.CONNECTED_TO_BES, false));
    }

    public MonitorObject getMonitorProperty(String name) {
        return (MonitorObject) monitorObjects.get(name);
    }

    public void addMonitorProperty(MonitorObject monitorObject) {
        monitorObjects.put(monitorObject.getName(), monitorObject);
    }

    /**
     * Answers the named operation ("min", "max", "avg", "sum") over [from, to] for a
     * samplable variable, the current value for another one, and null for an unknown name.
     * @exception ServiceException for an unknown operation
     */
    public MonitorObjectValue getMonitorPropertyValue(String name, long from, long to, String operation) throws ServiceException {
        int code = MonitorSamplableObject.getOperation(operation);
        if (code < 0) {
            throw new ServiceException("Unknown operation: " + operation);
        }
        MonitorObject monitorObject = getMonitorProperty(name);
        if (monitorObject == null) {
            return null;
        }
        MonitorSamplableObject samplable = monitorObject.getMonitorSamplableObject();
        return samplable != null ? samplable.performSamplableOperation(from, to, code) : monitorObject.getMonitorObjectValue();
    }

    /**
     * Returns the started JDBC service of the application.
     * @param logLevel the level at which its absence is logged
     * @exception ServiceException when there is none
     */
    public JdbcService getJdbcService(int logLevel) throws ServiceException {
        try {
            ServiceBroker broker = IPProxyServiceApplication.getServiceBroker();
            if (broker == null) {
                throw new ServiceException("No application holds a JDBC service");
            }
            JdbcService jdbcService = (JdbcService) broker.acquireService(JDBCService.SERVICE_NAME);
            if (!jdbcService.started()) {
                throw new ServiceException("The JDBC service is not started");
            }
            return jdbcService;
        } catch (ServiceException e) {
            log(logLevel, LOG_TAG, "No database for the statistics", e);
            throw e;
        }
    }

    /**
     * Starts the listener and, when the JDBC service is started, the database thread.
     */
    public synchronized void start() throws ServiceException {
        if (state != STATE_STOPPED) {
            return;
        }
        int port;
        long cycleMinutes;
        try {
            port = Integer.parseInt(properties.getProperty(LISTEN_PORT_PROPERTY, DEFAULT_LISTEN_PORT));
            cycleMinutes = Long.parseLong(properties.getProperty(DB_CYCLE_TIMER_PROPERTY, DEFAULT_DB_CYCLE_TIMER));
        } catch (NumberFormatException e) {
            throw new ServiceException("Bad monitor setting: " + e.getMessage());
        }
        listenerThread = new Thread(new MonitorListenerRunnable(this, port), "MonitorListener");
        listenerThread.start();
        try {
            getJdbcService(LOG_LEVEL_INFO);
            state = STATE_DATABASE;
            dbThread = new MonitorDbThread(this, cycleMinutes);
            dbThread.start();
        } catch (ServiceException e) {
            state = STATE_NO_DATABASE;
        }
    }

    /**
     * Ends the listener, which frees the port, and the database thread.
     */
    public void stop() throws ServiceException {
        Thread listener;
        Thread db;
        synchronized (this) {
            state = STATE_STOPPED;
            listener = listenerThread;
            db = dbThread;
            listenerThread = null;
            dbThread = null;
        }
        end(listener);
        end(db);
    }

    private static void end(Thread thread) {
        if (thread == null) {
            return;
        }
        thread.interrupt();
        try {
            thread.join(JOIN_TIMEOUT);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean started() {
        return state != STATE_STOPPED;
    }

    public short getState() {
        return state;
    }

    /**
     * Returns MODE_DATABASE when Database.shouldConnect is true, else 0.
     */
    public int getMode() {
        return "true".equalsIgnoreCase(properties.getProperty(JdbcService.SHOULD_CONNECT_PROPERTY)) ? MODE_DATABASE : 0;
    }

    /**
     * Keeps the newest MAX_PENDING_JOBS of the jobs waiting for the database.
     */
    public void requeue(Vector jobs) {
        synchronized (jobs) {
            while (jobs.size() > MAX_PENDING_JOBS) {
                jobs.removeElementAt(0);
            }
        }
    }

    /**
     * @exception ServiceException when the service is not started
     */
    static void ensureStarted(MonitorServiceImpl service) throws ServiceException {
        if (service.state == STATE_STOPPED) {
            throw new ServiceException("The monitor service is not started");
        }
    }

    static Vector getPendingJobs(MonitorServiceImpl service) {
        return service.pendingJobs;
    }

    static Vector getDeferredJobs(MonitorServiceImpl service) {
        return service.deferredJobs;
    }

    /**
     * Returns BESName as an SQL literal (NULL when unset).
     */
    static String getBesId(MonitorServiceImpl service) {
        String name = service.properties.getProperty(BES_NAME_PROPERTY);
        return name == null ? "NULL" : "'" + name.replace("'", "''") + "'";
    }

    /**
     * Returns the start of an interval as an SQL timestamp literal.
     */
    static String formatTimeInterval(MonitorServiceImpl service, long time) {
        return "TIMESTAMP '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)) + "'";
    }

    void log(int level, String tag, String message, Throwable throwable) {
        ApplicationLogger.log(level, tag, throwable == null ? message : message + ": " + throwable);
    }

    public String getServiceName() {
        return SERVICE_NAME;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setServiceBroker(ServiceBroker serviceBroker) {
        this.serviceBroker = serviceBroker;
    }

    public ServiceBroker getServiceBroker() {
        return serviceBroker;
    }

    public void finalizeObject() throws ManagementException {
    }
}

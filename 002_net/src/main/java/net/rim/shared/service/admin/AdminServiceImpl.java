package net.rim.shared.service.admin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import net.rim.application.logging.ApplicationLogger;
import net.rim.shared.command.CommandResult;
import net.rim.shared.management.ManagementException;
import net.rim.shared.service.Service;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;
import net.rim.shared.service.admin.command.AdminCommand;
import net.rim.shared.service.jdbc.JDBCService;
import net.rim.shared.service.jdbc.JDBCSession;

/**
 * The admin service ("Admin"): changes the running configuration (the properties it is
 * initialized with, RimPublicProperties) and the stored one (the table MDSConfig, reached
 * through the JDBC service), and copies stored values into the running configuration. Each
 * result names what changed in its return values (name to value) and what did not in its
 * errors (name to reason); each change is kept in the AdminContext.
 */
public class AdminServiceImpl implements Service {
    public static final String SERVICE_NAME = "Admin";
    /** the type of updateMDSParameter that marks a number */
    public static final int TYPE_NUMBER = 1;
    /** the start of the names of the device mappings */
    public static final String DEVICE_MAPPING_PREFIX = "DeviceMapping.";
    /** the return value of updateDeviceMappings holding how many mappings were copied */
    public static final String DEVICE_MAPPING_COUNT = "DeviceMappings";
    /** where a value was applied: the description of its AdminDataHolder */
    public static final String APPLIED_RUNNING = "running configuration";
    public static final String APPLIED_STORED = "MDSConfig";

    private static final String LOG_TAG = "Admin";
    private static final String SELECT_ALL_SQL = "SELECT paramName, paramValue FROM MDSConfig";
    private static final String SELECT_SQL = SELECT_ALL_SQL + " WHERE paramName = ?";
    private static final String UPDATE_SQL = "UPDATE MDSConfig SET paramValue = ? WHERE paramName = ?";
    private static final String INSERT_SQL = "INSERT INTO MDSConfig (paramName, paramValue) VALUES (?, ?)";

    private Properties properties;
    private ServiceBroker serviceBroker;
    private volatile boolean running = false;
    private AdminContext context = new AdminContext();

    AdminServiceImpl() {
    }

    /**
     * Sets the running value; with type TYPE_NUMBER a value that is not a number is
     * refused and nothing changes.
     */
    public CommandResult updateMDSParameter(AdminCommand cmd, String key, String value, int type) throws ServiceException {
        checkStarted();
        CommandResult result = new CommandResult();
        if (type == TYPE_NUMBER) {
            try {
                Long.parseLong(value);
            } catch (NumberFormatException e) {
                result.addError(key, "Not a number: " + value);
                return result;
            }
        }
        setRunning(result, key, value);
        return result;
    }

    /**
     * Stores the value in MDSConfig: updates the row of the name, or inserts one when there
     * is none.
     */
    public synchronized CommandResult updateDatabaseParameter(AdminCommand cmd, String key, String value) throws ServiceException {
        checkStarted();
        CommandResult result = new CommandResult();
        try {
            JDBCService jdbc = getJdbcService();
            JDBCSession session = jdbc.openSession(false);
            try {
                Connection connection = session.getConnection();
                if (executeUpdate(connection, UPDATE_SQL, value, key) == 0) {
                    executeUpdate(connection, INSERT_SQL, key, value);
                }
            } finally {
                jdbc.closeSession(session);
            }
        } catch (Exception e) {
            result.addError(key, e.toString());
            return result;
        }
        applied(result, key, value, APPLIED_STORED);
        return result;
    }

    /**
     * Copies the stored value of the name into the running configuration; a name with no
     * stored value is an error.
     */
    public CommandResult updateParameter(AdminCommand cmd, String name) throws ServiceException {
        checkStarted();
        CommandResult result = new CommandResult();
        try {
            String value = (String) readStored(name).get(name);
            if (value == null) {
                result.addError(name, "No stored value");
            } else {
                setRunning(result, name, value);
            }
        } catch (Exception e) {
            result.addError(name, e.toString());
        }
        return result;
    }

    /**
     * Copies every stored value into the running configuration.
     */
    public CommandResult updateMDSConfig(AdminCommand cmd) throws ServiceException {
        checkStarted();
        CommandResult result = new CommandResult();
        try {
            Hashtable stored = readStored(null);
            for (Enumeration names = stored.keys(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                setRunning(result, name, (String) stored.get(name));
            }
        } catch (Exception e) {
            result.addError(APPLIED_STORED, e.toString());
        }
        return result;
    }

    /**
     * Copies the stored device mappings (names beginning DEVICE_MAPPING_PREFIX) into the
     * running configuration; DEVICE_MAPPING_COUNT holds how many.
     */
    public CommandResult updateDeviceMappings(AdminCommand cmd) throws ServiceException {
        checkStarted();
        CommandResult result = new CommandResult();
        try {
            Hashtable stored = readStored(null);
            int count = 0;
            for (Enumeration names = stored.keys(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                if (name.startsWith(DEVICE_MAPPING_PREFIX)) {
                    setRunning(result, name, (String) stored.get(name));
                    count++;
                }
            }
            result.addReturnValue(DEVICE_MAPPING_COUNT, Integer.valueOf(count));
        } catch (Exception e) {
            result.addError(DEVICE_MAPPING_COUNT, e.toString());
        }
        return result;
    }

    /**
     * Returns the parameters this service has changed.
     */
    public AdminContext getContext() {
        return context;
    }

    private void checkStarted() throws ServiceException {
        if (!running) {
            throw new ServiceException("The Admin service is not started");
        }
    }

    private void setRunning(CommandResult result, String key, String value) {
        properties.setProperty(key, value);
        applied(result, key, value, APPLIED_RUNNING);
    }

    private void applied(CommandResult result, String key, String value, String where) {
        context.setParameter(key, value, where);
        result.addReturnValue(key, value);
        ApplicationLogger.log(3, LOG_TAG, key + " set (" + where + ")");
    }

    private JDBCService getJdbcService() throws ServiceException {
        if (serviceBroker == null) {
            throw new ServiceException("No service broker holds the JDBC service");
        }
        return (JDBCService) serviceBroker.acquireService(JDBCService.SERVICE_NAME);
    }

    /**
     * Returns the stored values of MDSConfig (name to value): the named one, or all when the
     * name is null.
     */
    private Hashtable readStored(String name) throws ServiceException, ManagementException, SQLException {
        JDBCService jdbc = getJdbcService();
        JDBCSession session = jdbc.openSession(false);
        try {
            PreparedStatement select = session.getConnection().prepareStatement(name == null ? SELECT_ALL_SQL : SELECT_SQL);
            try {
                if (name != null) {
                    select.setString(1, name);
                }
                ResultSet rows = select.executeQuery();
                Hashtable stored = new Hashtable();
                while (rows.next()) {
                    stored.put(rows.getString(1), rows.getString(2));
                }
                return stored;
            } finally {
                select.close();
            }
        } finally {
            jdbc.closeSession(session);
        }
    }

    private static int executeUpdate(Connection connection, String sql, String first, String second) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        try {
            statement.setString(1, first);
            statement.setString(2, second);
            return statement.executeUpdate();
        } finally {
            statement.close();
        }
    }

    public void init(Properties properties) throws ManagementException {
        this.properties = properties;
    }

    public String getServiceName() {
        return SERVICE_NAME;
    }

    public void start() throws ServiceException {
        running = true;
    }

    public void stop() throws ServiceException {
        running = false;
    }

    public boolean started() {
        return running;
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

    /**
     * Nothing to free: the factory keeps one service for the application.
     */
    public void finalizeObject() throws ManagementException {
    }
}

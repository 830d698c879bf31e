package net.rim.shared.service.log;

import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

/**
 * Factory class for creating the {@link LogService} Object
 */
public class LogServiceFactory implements ManagedObjectFactory {

    /**
     * Shared instance for the no-argument createManagedObject.
     */
    private static LogServiceImpl service = null;

    public LogServiceFactory() {
        super();
    }

    /**
     * Returns the shared managed object, initialized from the public properties. A new one is
     * made while the shared one is not started: releasing the service finalizes it, which
     * leaves it without targets.
     *
     * @return The managed object.
     * @exception ManagementException
     *                if the object cannot be created or initialized
     */
    public ManagedObject createManagedObject() throws ManagementException {
        synchronized (LogServiceFactory.class) {
            try {
                if (service == null || !service.started()) {
                    LogServiceImpl created = new LogServiceImpl();
                    created.init(RimPublicProperties.getInstance());
                    service = created;
                }
                return service;
            } catch (Exception e) {
                throw new ManagementException("LogService creation: " + e.toString());
            }
        }
    }

    /**
     * Creates a new managed object initialized from the properties specified.
     *
     * @param properties a set of properties
     * @return The managed object.
     * @exception ManagementException
     *                if the object cannot be created or initialized
     */
    public ManagedObject createManagedObject(Properties properties) throws ManagementException {
        try {
            LogServiceImpl serv = new LogServiceImpl();
            serv.init(properties);
            return serv;
        } catch (Exception e) {
            throw new ManagementException(e.getMessage());
        }
    }

    /**
     * @return the shared instance (started or not), or null before the first one is made.
     */
    public static LogService getLogService() {
        return service;
    }
}

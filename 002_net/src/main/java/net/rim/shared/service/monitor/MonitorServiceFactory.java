package net.rim.shared.service.monitor;

import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

/**
 * Factory class for creating the {@link MonitorService} Object
 */
public class MonitorServiceFactory implements ManagedObjectFactory {

    /** Shared instance for the no-argument createManagedObject, made on the first call. */
    private static MonitorServiceImpl service = null;

    /**
     * Returns the shared service, created and initialized from the public properties on
     * first use.
     */
    public ManagedObject createManagedObject() throws ManagementException {
        synchronized (MonitorServiceFactory.class) {
            if (service == null) {
                MonitorServiceImpl created = new MonitorServiceImpl();
                created.init(RimPublicProperties.getInstance());
                service = created;
            }
            return service;
        }
    }

    /**
     * Creates a new service initialized from the properties specified.
     */
    public ManagedObject createManagedObject(Properties properties) throws ManagementException {
        MonitorServiceImpl created = new MonitorServiceImpl();
        created.init(properties);
        return created;
    }
}

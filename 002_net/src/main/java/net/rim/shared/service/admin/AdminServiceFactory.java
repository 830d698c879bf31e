package net.rim.shared.service.admin;

import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

/**
 * Factory class for creating the {@link AdminServiceImpl} Object
 */
public class AdminServiceFactory implements ManagedObjectFactory {

    /** Shared instance for the no-argument createManagedObject, made on the first call. */
    private static AdminServiceImpl service = null;

    /**
     * Returns the shared service, created and initialized from the public properties on
     * first use.
     */
    public ManagedObject createManagedObject() throws ManagementException {
        synchronized (AdminServiceFactory.class) {
            if (service == null) {
                AdminServiceImpl created = new AdminServiceImpl();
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
        AdminServiceImpl created = new AdminServiceImpl();
        created.init(properties);
        return created;
    }
}

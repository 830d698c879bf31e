package net.rim.shared.service.authorization;

import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

/**
 * Factory class for creating the {@link AuthorizationService} Object
 * 
 */
public class AuthorizationServiceFactory implements ManagedObjectFactory {

    /**
     * Shared instance for the no-argument createManagedObject; it stays null until the first call
     * creates it.
     */
    private static AuthorizationServiceImpl service = null;

    public AuthorizationServiceFactory(){
        super();
    }

    /**
     * Returns the shared managed object, creating it and initializing it
     * from the public properties on first use.
     * 
     * @return The managed object.
     * @exception ManagementException
     *                if the object cannot be created or initialized
     */
    public ManagedObject createManagedObject() throws ManagementException {
        try {
            // Creation and init happen only on a call that finds the field null; later calls
            // return the same instance.
            if (service == null) {
                service = new AuthorizationServiceImpl();
                service.init(RimPublicProperties.getInstance());
            }
            return service;
        }
        catch (Exception e) {
            // Any failure, including one from init, is rethrown as a ManagementException carrying
            // the original exception's toString.
            // A failed instance is not kept, so the next call creates and initializes a new one.
            service = null;
            throw new ManagementException("AuthorizationService creation: "
                    + e.toString());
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
    public ManagedObject createManagedObject(Properties properties)
            throws ManagementException {
        try {
            // Each call builds a separate instance from the given properties and leaves the shared
            // instance untouched.
            AuthorizationServiceImpl serv = new AuthorizationServiceImpl();
            serv.init(properties);
            return serv;

        }
        catch (Exception e) {
            // Only the message is kept here; the original exception type is not part of the new
            // exception.
            throw new ManagementException(e.getMessage());
        }
    }
}

package torbeto.mirrim.mir;

import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.SharedLogger;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

/**
 * The ServiceFactory creates an instance of the PushService.
 */

public class PushServiceFactory implements ManagedObjectFactory {
        
    /**
     * private instance of the PushService
     */
    private static PushServiceImpl pushService = null;
    
    /**
     * Creates, initializes and starts a new PushService instance.
     * 
     * @return PushServiceImpl object
     * @throws ManagementException if there are any exceptions in instantiating,
     * initializing or starting the PushService instance.
     */
    public ManagedObject createManagedObject() throws ManagementException {
        // init must come before start. Any Exception from either becomes a ManagementException
        // holding only the localized text and e.toString(), not the original exception.
        try {
            // create the instance of our service
            PushServiceImpl ps = new PushServiceImpl();
            // Uses the process-wide RimPublicProperties instance; each call still builds a new
            // service.
            ps.init(RimPublicProperties.getInstance());
            ps.start();
            return ps;
        } catch (Exception e) {
            throw new ManagementException(
                SharedLogger.getResource("PUSHSERVICEFACTORY_FAILED") + " " + e.toString());
        }        
    }
    
    /**
     * Creates, initializes and starts a new PushService instance with the given properties.
     * 
     * @return PushServiceImpl object
     * @throws ManagementException if there are any exceptions in instantiating,
     * initializing or starting the PushService instance.
     */
    public ManagedObject createManagedObject(Properties props) throws ManagementException {
        try {
            // create the instance of our service
            PushServiceImpl ps = new PushServiceImpl();
            // The given properties are passed on as they are.
            ps.init(props);
            ps.start();
            return ps;
        } catch (Exception e) {
            throw new ManagementException(
                SharedLogger.getResource("PUSHSERVICEFACTORY_FAILED") + " " + e.toString());
        }        
    }
    
}

/*
 * Creates the managed HTTP proxy service. The no-argument form reads the shared public properties
 * and passes them to the overload. The overload ignores those properties and builds an
 * HttpProxyService around the application's service broker.
 */
package torbeto.mirrim.mir;

import java.util.Properties;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

public class ProxyServiceFactory implements ManagedObjectFactory {
	
	public ManagedObject createManagedObject()
		throws ManagementException
		{
			try
		    {
		        return createManagedObject( RimPublicProperties.getInstance() );
		    }
		    catch( Exception e )
		    {
		        // A ManagementException thrown by the overload is caught here as well and
		        // rewrapped; only the message is kept, not the original type or stack trace.
		        throw new ManagementException( e.getMessage() );
		    }
		}

	
	public ManagedObject createManagedObject( Properties properties )
		throws ManagementException
		{
			try
		    {
		        // The properties argument is not used; the broker comes from the application.
		        return new HttpProxyService( IPProxyServiceApplication.getServiceBroker() );
		    }
		    catch( Exception e )
		    {
		        throw new ManagementException( e.getMessage() );
		    }
		}
}

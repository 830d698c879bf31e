package net.rim.shared.service.authorization;

import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;

/**
 * 
 * Authorization service factory. Handles creation of the authorization service.
 * 
 */
public class AuthorizationServiceFactory implements ManagedObjectFactory {
	/** 
	 * The shared authorization service.
	 */
	private static AuthorizationService service;

	/**
	 * Returns the shared authorization service, creating it on first use.
	 * Performs initialization using RimPublicProperties.
	 * @return the authorization service.
	 * @throws ManagementException
	 */
	public ManagedObject createManagedObject() throws ManagementException {
		try {
			/* lazily create the shared instance */
			if (service == null) {
				// The field is assigned before init runs, so later calls return this same object.
				service = new AuthorizationService();
				// This shared instance is configured from the global public properties, never from
				// caller-supplied ones.
				service.init(RimPublicProperties.getInstance());
			}
		} catch (Exception e) {
			throw new ManagementException("AuthorizationService creation: "
					+ e.toString());
		}
		return service;
	}

	/**
	 * Instantiates a new authorization service.
	 * Performs initialization using provided properties.
	 * @param properties The properties to use for initialization.
	 * @return the authorization service.
	 * @throws ManagementException
	 */
	public ManagedObject createManagedObject(Properties properties)
			throws ManagementException {
		try {
			// Always builds a fresh instance and never touches the shared one.
			AuthorizationService service = new AuthorizationService();
			service.init(properties);
			return service;
		} catch (Exception mex) {
			// Only the message is kept; the cause's type and stack trace are lost.
			throw new ManagementException(mex.getMessage());
		}
	}
}

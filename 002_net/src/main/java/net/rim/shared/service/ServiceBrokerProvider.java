package net.rim.shared.service;

/**
 * Provides the service broker to use for obtaining Services.
 */
public interface ServiceBrokerProvider {
	/**
	 * Returns the service broker.
	 * 
	 * @return ServiceBroker object
	 */
    ServiceBroker getServiceBroker();

}

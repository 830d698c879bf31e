/*
 * Implements PushService around a running flag that start and stop toggle and started reports.
 * Init ignores its argument, so getProperties returns null, and the factory methods return no
 * objects.
 */
package torbeto.mirrim.mir;

import java.util.Properties;

import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;

public class PushServiceImpl implements PushService {
	private ServiceBroker serviceBroker;
	private Properties properties;
	private boolean running = false;
	
	public static final String HOST_PROPERTY = "WebServer.servlet.push.host";
	public static final String PORT_PROPERTY = "WebServer.servlet.push.port";
	
	/**
	 * Package-private, so only code in this package can create instances.
	 */
	PushServiceImpl() {
	}

	public String getServiceName() {
		return SERVICE_NAME;

	}

	public void setServiceBroker(ServiceBroker serviceBroker) {
		this.serviceBroker = serviceBroker;

	}

	public ServiceBroker getServiceBroker() {
		return serviceBroker;
	}

	public Properties getProperties() {
		return properties;
	}

	public void init(Properties properties) throws ManagementException {

	}

	/**
	 * Sets the flag read by started(); calling it again changes nothing.
	 */
	public void start() throws ServiceException {
		this.running = true;
	}

	public void stop() throws ServiceException {
		running = false;

	}

	public boolean started() {
		return running;
	}

	public void finalizeObject() throws ManagementException {

	}

	/**
	 * This method and the two below return null for any argument, so callers get no session,
	 * connection or result.
	 */
	public CmimeSession createSession(SessionRequest request) throws ServiceException {
		return null;
	}

	public CmimeConnection createConnection(ResponseCommand command) {
		return null;
	}

	public TransportResult createHandler(HandlerRequest request) {
		return null;

	}
}

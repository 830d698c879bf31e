/*
 * Wraps a service broker, a properties object and a running flag behind the ProxyService and
 * CommandProxy interfaces. start and stop only flip the flag that started reports, and init only
 * stores the properties that getProperties later returns. Commands are run directly by the calling
 * code.
 */
package torbeto.mirrim.mir;

import java.util.Properties;

import net.rim.shared.command.Command;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandProxy;
import net.rim.shared.command.CommandResult;
import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;

public class HttpProxyService implements ProxyService, CommandProxy  {
	 
	private ServiceBroker serviceBroker;
	private Properties properties;
	private boolean running = false;
	
	/**
	 * The constructor is package-private, so instances are created from this package, as
	 * ProxyServiceFactory does.
	 */
	HttpProxyService(ServiceBroker serviceBroker){
		this.serviceBroker = serviceBroker;
	}
	
	/**
	 * The boolean argument is ignored; the command's own execute is called and its result or
	 * exception passes straight through.
	 */
	public CommandResult execute(Command command, boolean flag)
			throws CommandException {
		 
		return command.execute();
	}

	/**
	 * Does nothing; no state is released here.
	 */
	public void finalizeObject() throws ManagementException {
		
		
	}

	public ServiceBroker getServiceBroker() {
		 
		return this.serviceBroker;
	}

	public void init(Properties properties) throws ManagementException {
		 this.properties = properties;
		
	}

	public void start() throws ServiceException {
		 this.running = true;
		
	}

	public void stop() throws ServiceException {
		 this.running = false;
		
	}

	public boolean started() {		 
		return this.running;
	}

	 
	public Properties getProperties() {
		 
		return this.properties;
	}

	 
	public void setServiceBroker(ServiceBroker serviceBroker) {
		this.serviceBroker = serviceBroker;
		
	}

	 
	/**
	 * The name is a fixed string and does not depend on the stored properties.
	 */
	public String getServiceName() {		 
		return "HTTP";
	}

}

/*
 * Represents the HTTP service as a managed service that also acts as a command proxy. init stores
 * the given Properties for getProperties, start and stop only flip the flag that started reports,
 * and execute runs the command directly, ignoring its boolean argument. The broker passed to the
 * package-private constructor can be replaced later through setServiceBroker.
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

public class HttpService implements ManagedService, CommandProxy
{

  private Properties properties;
  private ServiceBroker serviceBroker;
  private boolean started = false;

  HttpService(ServiceBroker serviceBroker)
  {
    this.serviceBroker = serviceBroker;
  }

  public Properties getProperties()
  {
    // Returns null until init has been called.
    return properties;
  }

  public String getServiceName()
  {
    return "HTTP";
  }

  public void init(Properties properties) throws ManagementException
  {
    try {
      this.properties = properties;
    } catch (Exception e) {
      throw new ManagementException(e.getMessage());
    }
  }

  public void start() throws ServiceException
  {
    started = true;
  }

  public boolean started()
  {
    return started;
  }

  public CommandResult execute(Command command, boolean flag) throws CommandException
  {
    CommandResult ret = command.execute();
    return ret;
  }

  public void stop() throws ServiceException
  {
    started = false;
  }

  /**
   * Releases nothing, since the service holds nothing beyond its fields.
   */
  public void finalizeObject() throws ManagementException
  {

  }

  public ServiceBroker getServiceBroker()
  {
    return serviceBroker;
  }

  public void setServiceBroker(ServiceBroker serviceBroker)
  {
    this.serviceBroker = serviceBroker;
  }

}

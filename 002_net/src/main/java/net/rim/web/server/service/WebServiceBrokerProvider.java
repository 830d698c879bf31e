/*
 * Supplies a ServiceBroker by constructing a fresh WebServiceBrokerImpl on each getServiceBroker
 * call; the provider holds no state.
 */
package net.rim.web.server.service;

import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceBrokerProvider;

public class WebServiceBrokerProvider implements ServiceBrokerProvider
{
  public WebServiceBrokerProvider()
  {
  }

  public ServiceBroker getServiceBroker()
  {
    return new WebServiceBrokerImpl();
  }
}

/*
 * Passes each acquire and release call on to the broker that
 * IPProxyServiceApplication.getServiceBroker returns, and keeps no state of its own.
 */
package net.rim.web.server.service;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;

/**
 * The web side's broker: forwards to the running application's broker.
 */
public class WebServiceBrokerImpl implements ServiceBroker {

    /**
     * The application's broker is looked up again on every call, so no reference to it is held
     * between calls.
     */
    public Object acquireService(String name) throws ServiceException {
        return IPProxyServiceApplication.getServiceBroker().acquireService(name);
    }

    public void releaseService(String name, Object service) throws ServiceException {
        IPProxyServiceApplication.getServiceBroker().releaseService(name, service);
    }
}

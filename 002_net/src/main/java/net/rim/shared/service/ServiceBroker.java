package net.rim.shared.service;

/**
 * Hands out services by name.
 */
public interface ServiceBroker {
    public Object acquireService(String name) throws ServiceException;

    public void releaseService(String name, Object service) throws ServiceException;
}

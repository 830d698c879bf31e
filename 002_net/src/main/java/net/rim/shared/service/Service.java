/*
 * Extends ManagedObject, so a service is initialised from properties and finalized like any
 * managed object. It adds a name, starting and stopping, and its broker.
 */
package net.rim.shared.service;

import java.util.Properties;

import net.rim.shared.management.ManagedObject;

/**
 * A named service held by a ServiceBroker.
 */
public interface Service extends ManagedObject {
    public String getServiceName();

    public void start() throws ServiceException;

    public void stop() throws ServiceException;

    public boolean started();

    public Properties getProperties();

    public void setServiceBroker(ServiceBroker serviceBroker);

    public ServiceBroker getServiceBroker();
}

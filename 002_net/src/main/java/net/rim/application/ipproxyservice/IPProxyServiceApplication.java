/*
 * Builds the mobile data connection service: the constructor loads the optional properties file,
 * publishes itself as the static broker, registers seven named service factories and starts them.
 * Each service is obtained through the FactoryManagedObjectPolicy kept for its name, by
 * acquireService, which also gives the service this broker. start records each started service in
 * startedServices so that a repeated start skips it. stop walks the names backwards, stopping and
 * releasing only the recorded services. start and stop are synchronized on the instance around
 * this shared state.
 */
package net.rim.application.ipproxyservice;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import net.rim.application.Application;
import net.rim.application.logging.ApplicationLogger;
import net.rim.shared.management.FactoryManagedObjectPolicy;
import net.rim.shared.management.ManagedObject;
import net.rim.shared.management.ManagedObjectFactory;
import net.rim.shared.management.ManagementException;
import net.rim.shared.management.ObjectManagementPolicy;
import net.rim.shared.service.Service;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;
import net.rim.shared.service.admin.AdminServiceFactory;
import net.rim.shared.service.authorization.AuthorizationServiceFactory;
import net.rim.shared.service.jdbc.JdbcServiceFactory;
import net.rim.shared.service.log.LogServiceFactory;
import net.rim.shared.service.monitor.MonitorServiceFactory;
import torbeto.mirrim.mir.ProxyServiceFactory;
import torbeto.mirrim.mir.PushServiceFactory;

/**
 * The mobile data connection service: holds the services by name, each behind a
 * FactoryManagedObjectPolicy, and starts and stops them as one application.
 */
public class IPProxyServiceApplication implements Application, ServiceBroker {
    private static final String LOG_TAG = "IPPROXY";

    /**
     * Set by the constructor before any service is started, so services acquired during start can
     * already reach the broker through getServiceBroker; null until an instance is built, and the
     * last instance built wins.
     */
    private static IPProxyServiceApplication serviceBroker;

    /** service name to its ObjectManagementPolicy */
    private Hashtable policies = new Hashtable();
    /** service names in the order they are started */
    private Vector serviceNames = new Vector();
    /** service name to the Service start() started */
    private Hashtable startedServices = new Hashtable();

    /**
     * @param args args[0], when given, is the properties file loaded into RimPublicProperties
     */
    public IPProxyServiceApplication(String[] args) throws IOException, ManagementException {
        if (args != null && args.length > 0) {
            RimPublicProperties.getInstance().loadFile(args[0]);
        }
        serviceBroker = this;
        // Registration order is the start order and stop reverses it, so LOG starts first and
        // stops last; records logged while the later services start and stop can therefore go
        // through the LOG service rather than standard error.
        registerService("LOG", new LogServiceFactory());
        registerService("AUTHORIZATION", new AuthorizationServiceFactory());
        registerService("HTTP", new ProxyServiceFactory());
        registerService("PUSH", new PushServiceFactory());
        registerService("JDBC", new JdbcServiceFactory());
        registerService("Monitor", new MonitorServiceFactory());
        registerService("Admin", new AdminServiceFactory());
        start();
    }

    public static ServiceBroker getServiceBroker() {
        return serviceBroker;
    }

    /**
     * Each name gets its own policy, which creates objects with the given factory; the name is
     * appended to serviceNames so start handles it in registration order.
     */
    private void registerService(String name, ManagedObjectFactory factory) throws ManagementException {
        ObjectManagementPolicy policy = new FactoryManagedObjectPolicy();
        policy.assignManagedObjectCreator(factory);
        policies.put(name, policy);
        serviceNames.addElement(name);
    }

    /**
     * Acquires and starts each registered service; one that fails is logged and left out.
     */
    public synchronized void start() {
        for (int i = 0; i < serviceNames.size(); i++) {
            String name = (String) serviceNames.elementAt(i);
            // Skipping recorded names makes start repeatable: a second call only retries the
            // services that failed the first time.
            if (startedServices.containsKey(name)) {
                continue;
            }
            try {
                Service service = (Service) acquireService(name);
                // start() is called only when the acquired service reports that it is not already
                // started.
                if (!service.started()) {
                    service.start();
                }
                // Recorded only after a successful start, so a failed service is not touched by
                // stop and is tried again by the next start.
                startedServices.put(name, service);
                ApplicationLogger.log(3, LOG_TAG, name + " started");
            } catch (Exception e) {
                // Catching here keeps one failing service from ending the loop for the rest.
                ApplicationLogger.log(1, LOG_TAG, name + " could not be started: " + e);
            }
        }
    }

    /**
     * Stops and releases what start() started, in reverse order.
     */
    public synchronized void stop() {
        for (int i = serviceNames.size() - 1; i >= 0; i--) {
            String name = (String) serviceNames.elementAt(i);
            // Removed before stopping, so a service whose stop or release throws is still
            // forgotten: a later stop will not retry it, and a later start acquires it anew.
            Service service = (Service) startedServices.remove(name);
            if (service == null) {
                continue;
            }
            try {
                service.stop();
                releaseService(name, service);
                ApplicationLogger.log(3, LOG_TAG, name + " stopped");
            } catch (Exception e) {
                ApplicationLogger.log(1, LOG_TAG, name + " could not be stopped: " + e);
            }
        }
    }

    private ObjectManagementPolicy getPolicy(String name) throws ServiceException {
        ObjectManagementPolicy policy = (ObjectManagementPolicy) policies.get(name);
        if (policy == null) {
            // Unknown names surface as ServiceException, the only checked exception acquireService
            // and releaseService declare.
            throw new ServiceException("Unknown service: " + name);
        }
        return policy;
    }

    public Object acquireService(String name) throws ServiceException {
        try {
            ManagedObject service = getPolicy(name).aquireManagedObject();
            ((Service) service).setServiceBroker(this);
            return service;
        } catch (ManagementException e) {
            // The policy's failure is rewrapped with the service name in front, for example "HTTP:
            // " followed by the original message.
            throw new ServiceException(name + ": " + e.getMessage());
        }
    }

    public void releaseService(String name, Object service) throws ServiceException {
        try {
            getPolicy(name).releaseManagedObject((ManagedObject) service);
        } catch (ManagementException e) {
            throw new ServiceException(name + ": " + e.getMessage());
        }
    }
}

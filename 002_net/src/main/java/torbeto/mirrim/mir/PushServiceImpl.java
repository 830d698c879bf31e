package torbeto.mirrim.mir;

import java.util.Properties;

import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;

/**
 * Implementation class for the PushService
 */

public class PushServiceImpl implements PushService {
    /**
     * The service reports its name as "PUSH" and otherwise only records its broker and started
     * flag.
     */
    public static final String HOST_PROPERTY = "WebServer.servlet.push.host";
    public static final String PORT_PROPERTY = "WebServer.servlet.push.port";

    private ServiceBroker serviceBroker;
    /**
     * Only start and stop change this flag; init and finalizeObject leave it unchanged.
     */
    private boolean started = false;
    private Properties properties;

    /**
     * Package-private, so instances can only be created from within torbeto.mirrim.mir.
     */
    PushServiceImpl() {
    }

    public String getServiceName() {
        return "PUSH";
    }

    public void init(Properties props) throws ManagementException {
    }

    public void finalizeObject() throws ManagementException {
    }

    public void start() throws ServiceException {
        started = true;
    }

    public void stop() throws ServiceException {
        started = false;
    }

    public boolean started() {
        return started;
    }

    public void setServiceBroker(ServiceBroker broker) {
        serviceBroker = broker;
    }

    public ServiceBroker getServiceBroker() {
        return serviceBroker;
    }

    public Properties getProperties() {
        return properties;
    }

    public ServiceResponse processServiceRequest(ServiceRequest request) throws ServiceException {
        return null;
    }

    public ConnectionResponse processConnectionRequest(ConnectionRequest request) {
        return null;
    }

    public HandlerResponse processHandlerRequest(HandlerRequest request) {
        return null;
    }
}

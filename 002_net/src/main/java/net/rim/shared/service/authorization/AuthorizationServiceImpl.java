/*
 * Reads user passwords and per-user access rights from the properties once, in init, into two
 * tables that authenticate and authorize consult. authorize first authenticates, then grants only
 * a right whose level is AccessRight.ALLOWED for that exact resource. Properties with neither
 * prefix are ignored. A malformed access name stops init with a ManagementException, leaving the
 * entries read before it in the tables.
 */
package net.rim.shared.service.authorization;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;

/**
 * Users and access rights read from properties:
 * <code>Authorization.user.&lt;user&gt;=&lt;password&gt;</code> and
 * <code>Authorization.access.&lt;user&gt;.&lt;resource&gt;=ALLOWED|DENIED</code>.
 */
public class AuthorizationServiceImpl implements AuthorizationService {
    private static final String USER_PREFIX = "Authorization.user.";
    private static final String ACCESS_PREFIX = "Authorization.access.";

    private ServiceBroker serviceBroker;
    private Properties properties;
    private boolean running = false;
    /** user name to Credential */
    private Hashtable credentials = new Hashtable();
    /** user name to a Hashtable of resource to AccessRight */
    private Hashtable accessRights = new Hashtable();

    public void init(Properties properties) throws ManagementException {
        this.properties = properties;
        for (Enumeration names = properties.propertyNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            String value = properties.getProperty(name);
            // For example, Authorization.user.admin=secret gives user admin the password secret.
            if (name.startsWith(USER_PREFIX)) {
                String user = name.substring(USER_PREFIX.length());
                credentials.put(user, new Credential(user, value));
            } else if (name.startsWith(ACCESS_PREFIX)) {
                String userAndResource = name.substring(ACCESS_PREFIX.length());
                // The first dot splits user from resource, so Authorization.access.admin.logs.view
                // gives user admin and resource logs.view; a user name cannot hold a dot.
                int dot = userAndResource.indexOf('.');
                // -1 means no dot at all and 0 an empty user name; both are rejected.
                if (dot <= 0) {
                    throw new ManagementException("Bad access right: " + name);
                }
                String user = userAndResource.substring(0, dot);
                AccessRight right = new AccessRight(user, userAndResource.substring(dot + 1));
                // Matching ignores case; any other value leaves the level the AccessRight
                // constructor set.
                if ("ALLOWED".equalsIgnoreCase(value)) {
                    right.setLevel(AccessRight.ALLOWED);
                } else if ("DENIED".equalsIgnoreCase(value)) {
                    right.setLevel(AccessRight.DENIED);
                }
                // Each user's table is created on that user's first access entry.
                Hashtable rights = (Hashtable) accessRights.get(user);
                if (rights == null) {
                    rights = new Hashtable();
                    accessRights.put(user, rights);
                }
                rights.put(right.getResource(), right);
            }
        }
    }

    public boolean authenticate(String user, String password) throws ServiceException {
        // A null user is refused before the lookup, since Hashtable.get throws on null.
        Credential credential = user == null ? null : (Credential) credentials.get(user);
        return credential != null && credential.getPassword() != null
                && credential.getPassword().equals(password);
    }

    public boolean authorize(String user, String password, String resource) throws ServiceException {
        if (!authenticate(user, password)) {
            return false;
        }
        Hashtable rights = (Hashtable) accessRights.get(user);
        // A user with no access entries, a null resource or an unlisted resource is denied, as is
        // any level other than ALLOWED.
        AccessRight right = rights == null || resource == null ? null : (AccessRight) rights.get(resource);
        return right != null && right.getLevel() == AccessRight.ALLOWED;
    }

    public String getServiceName() {
        return NAME;
    }

    public void start() throws ServiceException {
        running = true;
    }

    public void stop() throws ServiceException {
        running = false;
    }

    public boolean started() {
        return running;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setServiceBroker(ServiceBroker serviceBroker) {
        this.serviceBroker = serviceBroker;
    }

    public ServiceBroker getServiceBroker() {
        return serviceBroker;
    }

    public void finalizeObject() throws ManagementException {
    }
}

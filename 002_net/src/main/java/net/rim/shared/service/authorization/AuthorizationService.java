/*
 * Declares a service named AUTHORIZATION that checks a user's password, and checks that user's
 * access to a named resource, throwing ServiceException when a check cannot be done.
 */
package net.rim.shared.service.authorization;

import net.rim.shared.service.Service;
import net.rim.shared.service.ServiceException;

/**
 * Manages the user base and access rights.
 * 
 */
public interface AuthorizationService extends Service {

    public static final String NAME = "AUTHORIZATION";

    public boolean authenticate(String user, String password)
            throws ServiceException;

    public boolean authorize(String user, String password, String resource)
            throws ServiceException;

}

/*
 * Checks that AuthorizationServiceFactory refuses a configuration whose access right names no
 * resource, and that the refusal is not kept. A later factory built from a valid configuration
 * returns a working service. Each test property is removed in finally, so the refused setting
 * cannot reach the second build.
 */
package net.rim.shared.service.authorization;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.management.ManagementException;

/**
 * The shared instance of the factory; in a class of its own, since the first call of the process
 * makes it.
 */
public class AuthorizationServiceFactoryTest {
    @Test
    public void failedInitIsNotKeptForTheNextCall() throws Exception {
        Properties properties = RimPublicProperties.getInstance();
        properties.setProperty("Authorization.access.nodot", "ALLOWED");
        try {
            new AuthorizationServiceFactory().createManagedObject();
            fail("a right with no resource is refused");
        } catch (ManagementException e) {
        } finally {
            // Removed before the second build, so that build sees only the user entry.
            properties.remove("Authorization.access.nodot");
        }
        properties.setProperty("Authorization.user.bob", "pw");
        try {
            // A new factory after the failure; authenticate with the configured password shows it
            // was built from the current properties.
            AuthorizationService service = (AuthorizationService) new AuthorizationServiceFactory().createManagedObject();
            assertTrue(service.authenticate("bob", "pw"));
        } finally {
            properties.remove("Authorization.user.bob");
        }
    }
}

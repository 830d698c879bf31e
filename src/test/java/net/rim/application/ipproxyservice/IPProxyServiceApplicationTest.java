/*
 * Starts the IP proxy application from rimpublic.properties before each test and stops it after
 * each test. The tests then reach the running services through the application's static service
 * broker. One test drives the control-port listener to stop the services and start them again. The
 * others check that a port that is not a number leaves the broker as it was, check the
 * authorization service's user and right checks, and check which service names the broker hands
 * out. Whether the authorization service reports started() is the test's sign that the application
 * runs.
 */
package net.rim.application.ipproxyservice;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.rim.shared.command.Command;
import net.rim.shared.command.CommandProxy;
import net.rim.shared.command.CommandResult;
import net.rim.shared.service.Service;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;
import net.rim.shared.service.authorization.AuthorizationService;

public class IPProxyServiceApplicationTest {
    private IPProxyServiceApplication application;

    @Before
    public void startApplication() throws Exception {
        // Each test gets a new application, and getServiceBroker is static, so every test reads
        // the broker of the application created here.
        application = new IPProxyServiceApplication(new String[] { "rimpublic.properties" });
    }

    @After
    public void stopApplication() {
        application.stop();
    }

    /**
     * Binding to port 0 makes the system choose a free port. Closing the socket frees that port
     * for the listener, but another process could take it in the meantime.
     */
    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    private Service authorization() throws ServiceException {
        return (Service) IPProxyServiceApplication.getServiceBroker().acquireService(AuthorizationService.NAME);
    }

    @Test
    public void controlPortStopCommandStopsTheServices() throws Exception {
        // Precondition: the application's services are running before any stop command is sent.
        assertTrue(authorization().started());
        int port = freePort();
        EventListener listener = new EventListener();
        // As a daemon, a listener still blocked on its port does not keep the JVM alive after the
        // test.
        listener.setDaemon(true);
        listener.setApplication(application);
        listener.setPort(port);
        listener.start();
        // The wait is capped at 5 seconds, so a listener that never stops the services fails the
        // assertion instead of hanging the test.
        long end = System.currentTimeMillis() + 5000;
        while (authorization().started() && System.currentTimeMillis() < end) {
            // Repeated until the listener is up.
            IPProxyEvent.sendEvent("localhost", port);
            Thread.sleep(100);
        }
        // Ending the loop through the time limit rather than through the stop leaves started()
        // true, and this assertion fails.
        assertFalse(authorization().started());

        // A start byte in a later session starts the application again.
        Socket session = new Socket("localhost", port);
        // This session sends only the start command byte. The loop below then polls every 50 ms
        // for up to 5 seconds until the services run again.
        session.getOutputStream().write(EventListener.COMMAND_START_APPLICATION);
        end = System.currentTimeMillis() + 5000;
        while (!authorization().started() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(authorization().started());
        session.close();
    }

    @Test
    public void portThatIsNoNumberEndsStartup() {
        ServiceBroker before = IPProxyServiceApplication.getServiceBroker();
        // "abc" cannot be parsed as a port, so startup must end before a new broker is installed.
        // assertSame checks that the static broker is the very same instance as before.
        EventListener.main(new String[] { "abc", "rimpublic.properties" });
        assertSame(before, IPProxyServiceApplication.getServiceBroker());
    }

    @Test
    public void authorizationServiceChecksUsersAndRights() throws Exception {
        AuthorizationService service = (AuthorizationService) authorization();
        // Only alice with "secret" authenticates: a wrong password or an unknown user is refused.
        assertTrue(service.authenticate("alice", "secret"));
        assertFalse(service.authenticate("alice", "wrong"));
        assertFalse(service.authenticate("nobody", "secret"));
        // authorize needs both valid credentials and the right: "push" is granted to alice,
        // "admin" is not, and the undefined right "undefined" is refused as well.
        assertTrue(service.authorize("alice", "secret", "push"));
        assertFalse(service.authorize("alice", "wrong", "push"));
        assertFalse(service.authorize("alice", "secret", "admin"));
        assertFalse(service.authorize("alice", "secret", "undefined"));
    }

    @Test
    public void brokerHandsOutHttpAndPushAndRefusesUnknownNames() throws Exception {
        ServiceBroker broker = IPProxyServiceApplication.getServiceBroker();
        final CommandResult expected = new CommandResult();
        // The anonymous Command returns a fixed result, so assertSame can prove that the HTTP
        // proxy runs the command and passes its result back unchanged.
        Command command = new Command() {
            public CommandResult execute() {
                return expected;
            }
        };
        assertSame(expected, ((CommandProxy) broker.acquireService("HTTP")).execute(command, false));
        assertTrue(((Service) broker.acquireService("PUSH")).started());
        // An unknown service name must raise ServiceException; fail() is reached only if
        // acquireService returns.
        try {
            broker.acquireService("NoSuchService");
            fail();
        } catch (ServiceException expectedException) {
        }
    }
}

/*
 * Tests the Monitor service: its socket listener, which answers requests for sampled variables;
 * its timer task, which writes per-minute rows into the MDSminuteStat table; and its behaviour
 * when the database cannot be reached. start fills the Monitor and Database properties through
 * set, launches the whole application and returns the MonitorServiceImpl from the service broker.
 * ask speaks the listener's protocol on the port that start chose. set records each key's earlier
 * value once, and restore stops the application and reinstates those values.
 */
package net.rim.shared.service.monitor;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.service.jdbc.JdbcService;
import net.rim.utility.monitor.MonitorSamplableObject;

public class MonitorServiceTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so the test
     * can read what the service wrote through a connection of its own; INIT creates the schema on
     * each connect.
     */
    private static final String H2_URL = "jdbc:h2:mem:monitorTest;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:/sql/schema.sql'";
    private static final long MINUTE = 60000;

    private IPProxyServiceApplication application;
    /**
     * Maps each touched key to its value before the test, or to Boolean.FALSE when it had none.
     */
    private Hashtable saved = new Hashtable();
    private int port;

    private void set(String key, String value) {
        // Only the first set of a key records its value, so a second set in one test cannot
        // replace the earlier value with a test value.
        if (!saved.containsKey(key)) {
            Object old = RimPublicProperties.getInstance().get(key);
            saved.put(key, old == null ? (Object) Boolean.FALSE : old);
        }
        RimPublicProperties.getInstance().put(key, value);
    }

    @After
    public void restore() {
        if (application != null) {
            application.stop();
        }
        for (java.util.Enumeration keys = saved.keys(); keys.hasMoreElements();) {
            Object key = keys.nextElement();
            Object old = saved.get(key);
            // Compared by identity with the sentinel: FALSE means the key had no value and is
            // removed.
            if (old == Boolean.FALSE) {
                RimPublicProperties.getInstance().remove(key);
            } else {
                RimPublicProperties.getInstance().put(key, old);
            }
        }
    }

    private MonitorServiceImpl start(String shouldConnect, String url) throws Exception {
        // Binding port 0 finds a free port, which is closed again so the listener can bind it;
        // port is kept for ask.
        ServerSocket free = new ServerSocket(0);
        port = free.getLocalPort();
        free.close();
        set("MonitorAgent.listen.port", Integer.toString(port));
        set("Database.shouldConnect", shouldConnect);
        set("Database.url", url);
        set("Database.user", "sa");
        set("Database.password", "");
        set("BESName", "besC");
        application = new IPProxyServiceApplication(null);
        return (MonitorServiceImpl) IPProxyServiceApplication.getServiceBroker().acquireService("Monitor");
    }

    private String[] ask(String[] requests) throws Exception {
        // Retries for up to 5 seconds while the connection is refused.
        long end = System.currentTimeMillis() + 5000;
        Socket socket = null;
        while (socket == null) {
            try {
                socket = new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                // The listener binds the port in its own thread.
                assertTrue(System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
        }
        try {
            socket.setSoTimeout(5000);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            // The request count goes first as a UTF string, then each request; the reply is one
            // string more than the requests, the count followed by one answer per request.
            out.writeUTF(Integer.toString(requests.length));
            for (int i = 0; i < requests.length; i++) {
                out.writeUTF(requests[i]);
            }
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String[] answers = new String[requests.length + 1];
            for (int i = 0; i < answers.length; i++) {
                answers[i] = in.readUTF();
            }
            return answers;
        } finally {
            socket.close();
        }
    }

    private static MonitorSamplableObject variable(MonitorServiceImpl service, String name) {
        return service.getMonitorProperty(name).getMonitorSamplableObject();
    }

    @Test
    public void listenerAnswersTotalsUnknownNamesAndBadOperationsAndStopFreesThePort() throws Exception {
        MonitorServiceImpl service = start("false", H2_URL);
        long now = System.currentTimeMillis();
        // Two samples at the same time, so the sum request is expected to answer 4 + 6 = 10.
        variable(service, "DeviceConnections").addSample(now, 4);
        variable(service, "DeviceConnections").addSample(now, 6);
        String[] answers = ask(new String[] { "MV.DeviceConnections,5,sum", "MV.NoSuchName,5,sum", "MV.DeviceConnections,5,bogus" });
        assertEquals("3", answers[0]);
        assertEquals("MV.DeviceConnections,5,sum=10", answers[1]);
        assertEquals("MV.NoSuchName,5,sum=VARIABLE_UNAVAILABLE", answers[2]);
        // An unknown operation is answered with the exception text, and the connection stays
        // usable for the answers that follow.
        assertEquals("MV.DeviceConnections,5,bogus=net.rim.shared.service.ServiceException: Unknown operation: bogus", answers[3]);
        // A request that is no number is ended by closing its connection.
        Socket bad = new Socket("127.0.0.1", port);
        bad.setSoTimeout(5000);
        new DataOutputStream(bad.getOutputStream()).writeUTF("x");
        // read returns -1 once the service has closed the connection.
        assertEquals(-1, bad.getInputStream().read());
        bad.close();
        application.stop();
        application = null;
        // Binding the same port succeeds only if stop released it; otherwise this throws and the
        // test fails.
        new ServerSocket(port).close();
    }

    @Test
    public void statisticsCycleWritesOneRowPerMinuteWithTheSamples() throws Exception {
        MonitorServiceImpl service = start("true", H2_URL);
        long now = System.currentTimeMillis();
        // The start of the current minute, moved 60 minutes back; for example, now = 3,725,000 ms
        // gives 3,720,000 - 3,600,000 = 120,000.
        long minute = now - now % MINUTE - 60 * MINUTE;
        // Two samples fall in the first minute and one just inside the second.
        variable(service, "PushConnections").addSample(minute + 1000, 7);
        variable(service, "PushConnections").addSample(minute + 2000, 5);
        variable(service, "PushConnections").addSample(minute + MINUTE + 1, 100);
        // The task is run directly on this thread over the two minutes starting at minute, instead
        // of waiting for a timer.
        new SaveMonitorStatisticsTimerTask(new MonitorDbThread(service, 1), minute, minute + 2 * MINUTE).run();
        Connection connection = DriverManager.getConnection(H2_URL, "sa", "");
        try {
            ResultSet rows = connection.createStatement().executeQuery(
                    "SELECT TimeInterval, BesID, PushConnections, DeviceConnections FROM MDSminuteStat ORDER BY TimeInterval");
            for (int i = 0; i < 2; i++) {
                assertTrue(rows.next());
                assertEquals(minute + i * MINUTE, rows.getTimestamp(1).getTime());
                assertEquals("besC", rows.getString(2));
                // The first minute sums 7 + 5 = 12, the second holds its one sample of 100, and
                // DeviceConnections had no samples, so it reads 0.
                assertEquals(i == 0 ? 12 : 100, rows.getLong(3));
                assertEquals(0, rows.getLong(4));
            }
            // Exactly two rows, one per minute in the range.
            assertFalse(rows.next());
        } finally {
            connection.close();
        }
    }

    @Test
    public void unreachableDatabaseLeavesTheListenerAnswering() throws Exception {
        // A port that was bound and closed at once has no listener, so the H2 TCP URL cannot
        // connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        MonitorServiceImpl service = start("true", "jdbc:h2:tcp://127.0.0.1:" + closed.getLocalPort() + "/mem:none");
        long now = System.currentTimeMillis();
        new SaveMonitorStatisticsTimerTask(new MonitorDbThread(service, 1), now - now % MINUTE, now - now % MINUTE + MINUTE).run();
        // The failed connect leaves no JDBC session open.
        assertEquals(0, ((JdbcService) IPProxyServiceApplication.getServiceBroker().acquireService("JDBC")).getSessionCount());
        // The listener still answers after the save has failed.
        assertEquals("MV.NoSuchName,1,sum=VARIABLE_UNAVAILABLE", ask(new String[] { "MV.NoSuchName,1,sum" })[1]);
    }
}

/*
 * Tests the admin commands that change the configuration of a running IP proxy application, each
 * against a new application with its own in-memory H2 database. save and restore bracket every
 * test so the shared RimPublicProperties singleton ends as it began, and start must run before any
 * command, since the commands work through the running application. UpdateMDSConfigCommand either
 * sets a running value at once or stores a value that later calls copy into the running
 * properties, and UpdateDeviceMappingsCommand copies the stored device mappings. With no
 * application running, every call throws CommandException.
 */
package net.rim.shared.service.admin.command;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;
import net.rim.shared.service.admin.AdminServiceImpl;

public class AdminCommandTest {
    /**
     * start fills the first five keys, in the same order as its values array; the commands change
     * the rest, and all of them are saved and put back.
     */
    private static final String[] KEYS = { "Database.shouldConnect", "Database.url", "Database.user", "Database.password",
            "MonitorAgent.listen.port", "Logging.level", "BESName", "DeviceMapping.a", "DeviceMapping.b" };
    /**
     * Static so the count survives JUnit making a new instance per test, which gives each start a
     * database name not yet used in this JVM, such as admin1 and then admin2.
     */
    private static int databases = 0;
    private Properties saved = new Properties();
    private IPProxyServiceApplication application;

    @Before
    public void save() {
        // Only keys that had a value are remembered, so restore can tell a key to remove from one
        // to put back.
        for (int i = 0; i < KEYS.length; i++) {
            Object old = RimPublicProperties.getInstance().get(KEYS[i]);
            if (old != null) {
                saved.put(KEYS[i], old);
            }
        }
    }

    @After
    public void restore() {
        // Stopped first, so the application is down before the properties it read are put back.
        if (application != null) {
            application.stop();
        }
        for (int i = 0; i < KEYS.length; i++) {
            RimPublicProperties.getInstance().remove(KEYS[i]);
            if (saved.containsKey(KEYS[i])) {
                RimPublicProperties.getInstance().put(KEYS[i], saved.get(KEYS[i]));
            }
        }
    }

    /** Starts the application with the database on and the schema created. */
    private void start() throws Exception {
        // Binding port 0 lets the system pick a free port, and the socket is closed right after so
        // the application's listener can bind that same number.
        ServerSocket free = new ServerSocket(0);
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while the JVM runs, and INIT runs
        // the schema script on each new connection, so the tables exist whenever the application
        // connects.
        String[] values = { "true", "jdbc:h2:mem:admin" + (++databases) + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:/sql/schema.sql'",
                "sa", "", Integer.toString(free.getLocalPort()) };
        free.close();
        for (int i = 0; i < values.length; i++) {
            RimPublicProperties.getInstance().put(KEYS[i], values[i]);
        }
        application = new IPProxyServiceApplication(null);
    }

    private static String running(String key) {
        return RimPublicProperties.getInstance().getProperty(key);
    }

    @Test
    public void mdsParameterSetsTheRunningValueAndRefusesANonNumber() throws Exception {
        start();
        UpdateMDSConfigCommand command = new UpdateMDSConfigCommand();
        // With false as the third argument the running value is set; with 1 as the fourth, "2" is
        // accepted and echoed back under its name.
        CommandResult result = command.execute("Logging.level", "2", false, 1);
        assertEquals("2", result.getReturnValue("Logging.level"));
        assertNull(result.getErrors());
        assertEquals("2", running("Logging.level"));
        // The same call with "x" is refused: it returns an error under the name and no return
        // values, and the running value stays "2".
        result = command.execute("Logging.level", "x", false, 1);
        assertNotNull(result.getError("Logging.level"));
        assertNull(result.getReturnValues());
        assertEquals("2", running("Logging.level"));
        // With 0 as the fourth argument the same non-number is taken as it is.
        command.execute("Logging.level", "x", false, 0);
        assertEquals("x", running("Logging.level"));
    }

    @Test
    public void storedParameterIsCopiedByNameOrAllAndAnUnknownNameIsAnError() throws Exception {
        start();
        UpdateMDSConfigCommand command = new UpdateMDSConfigCommand();
        // Storing twice keeps the later value, and each call echoes what it stored.
        assertEquals("mds1", command.execute("BESName", "mds1", true, 0).getReturnValue("BESName"));
        assertEquals("mds2", command.execute("BESName", "mds2", true, 0).getReturnValue("BESName"));
        command.execute("Logging.level", "4", true, 0);
        // Storing leaves the running value unset until a copy is asked for.
        assertNull(running("BESName"));
        assertEquals("mds2", command.execute("BESName").getReturnValue("BESName"));
        assertEquals("mds2", running("BESName"));
        CommandResult result = command.execute("NoSuchName");
        assertNotNull(result.getError("NoSuchName"));
        assertNull(result.getReturnValues());
        // With no name, every stored value is copied; two names were stored, BESName and
        // Logging.level, hence a size of 2.
        result = command.execute();
        assertEquals(2, result.getReturnValues().size());
        assertEquals("4", running("Logging.level"));
    }

    @Test
    public void deviceMappingsAreCopiedAndCounted() throws Exception {
        start();
        UpdateMDSConfigCommand store = new UpdateMDSConfigCommand();
        store.execute("DeviceMapping.a", "pin1", true, 0);
        store.execute("DeviceMapping.b", "pin2", true, 0);
        // BESName is stored too, to show that the mapping command copies and counts only the two
        // DeviceMapping entries.
        store.execute("BESName", "mds3", true, 0);
        CommandResult result = new UpdateDeviceMappingsCommand().execute();
        assertEquals(Integer.valueOf(2), result.getReturnValue(AdminServiceImpl.DEVICE_MAPPING_COUNT));
        assertEquals("pin1", running("DeviceMapping.a"));
        assertEquals("pin2", running("DeviceMapping.b"));
        assertNull(running("BESName"));
    }

    @Test
    public void commandsThrowWithNoApplicationRunning() throws Exception {
        start();
        application.stop();
        application = null;
        UpdateMDSConfigCommand command = new UpdateMDSConfigCommand();
        // Each index has its own try, so each of the five calls must throw on its own; a call that
        // returns reaches fail with its index.
        for (int i = 0; i < 5; i++) {
            try {
                switch (i) {
                case 0: command.execute(); break;
                case 1: command.execute("BESName"); break;
                case 2: command.execute("BESName", "mds4", true, 0); break;
                case 3: command.execute("BESName", "mds4", false, 0); break;
                default: new UpdateDeviceMappingsCommand().execute();
                }
                fail("call " + i + " did not throw");
            } catch (CommandException expected) {
            }
        }
        // The refused stored and running writes of calls 2 and 3 left no value behind.
        assertNull(running("BESName"));
    }
}

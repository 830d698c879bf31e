/*
 * Tests the LOG service and its targets: a file in three layouts, syslog over UDP and TCP, the
 * console and the NT event log, each reached by starting a whole IP proxy application with chosen
 * Logging settings. saveSettings clears every Logging key so each test starts from the defaults,
 * and restore stops the application and puts back standard output, standard error and the saved
 * keys. start must precede stop. Lines written while LOG is not running go to standard error,
 * which start captures into one buffer for the whole test. The last test drives ConsoleLogTarget
 * and FileLogWriter directly, without the application.
 */
package net.rim.shared.service.log;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.shared.service.Service;
import ntevent.NTEventLog;

public class LogServiceTest {
    private static final String[] KEYS = { "Logging.type", "Logging.location", "Logging.name", "Logging.level",
            "Logging.layout", "Logging.console.log.level", "Logging.nteventviewer" };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Properties saved = new Properties();
    /**
     * The real streams, kept so restore can put them back after a test redirects them.
     */
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    /**
     * Not reset between starts, so within one test it holds standard error from every run.
     */
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    private IPProxyServiceApplication application;

    @Before
    public void saveSettings() {
        Properties p = RimPublicProperties.getInstance();
        for (String key : KEYS) {
            if (p.containsKey(key)) {
                saved.put(key, p.get(key));
            }
            // Removed even when absent, so a test sees no Logging key it did not set.
            p.remove(key);
        }
    }

    @After
    public void restore() {
        if (application != null) {
            application.stop();
        }
        System.setOut(out);
        System.setErr(err);
        Properties p = RimPublicProperties.getInstance();
        for (String key : KEYS) {
            p.remove(key);
        }
        // saved holds only keys that had values, so keys absent before the test stay absent.
        p.putAll(saved);
    }

    /** Starts the application with these Logging settings, standard error captured. */
    private void start(String... settings) throws Exception {
        // Arguments come in key, value pairs; an odd count would read past the end of the array.
        for (int i = 0; i < settings.length; i += 2) {
            RimPublicProperties.getInstance().setProperty(settings[i], settings[i + 1]);
        }
        // Autoflush makes each line reach the buffer as soon as it is printed.
        System.setErr(new PrintStream(captured, true));
        application = new IPProxyServiceApplication(null);
    }

    private void stop() {
        application.stop();
        application = null;
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), "UTF-8");
    }

    @Test
    public void fileLogKeepsStartLinesUpToItsLevelInEachLayout() throws Exception {
        String[] layouts = { "log", "XML", "HTML" };
        // Each pass starts and stops a new application that writes debug.log, debug.XML or
        // debug.HTML into the temporary folder.
        for (String layout : layouts) {
            start("Logging.location", folder.getRoot().getPath(), "Logging.name", "debug", "Logging.level", "3",
                    "Logging.layout", layout);
            // Level 4 is above the file's level 3, so this line must not be kept.
            shared.common.util.LogWriter.log(4, "DEBUG: level four");
            stop();
            String log = read("debug." + layout);
            assertTrue(log, log.contains("[IPPROXY] AUTHORIZATION started"));
            assertTrue(log.contains("[IPPROXY] AUTHORIZATION stopped"));
            assertFalse(log.contains("level four"));
            // Before LOG starts and after it stops, standard error has the lines.
            assertFalse(log.contains("LOG stopped"));
            // captured spans all passes, so this check holds from the first pass on.
            assertTrue(captured.toString().contains("[IPPROXY] LOG stopped"));
        }
        // LOG, AUTHORIZATION, HTTP, PUSH, Monitor, Admin started, JDBC not (no database), the
        // Monitor's note on that, then all stopped but LOG.
        assertEquals(13, DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(folder.getRoot(), "debug.XML")).getElementsByTagName("record").getLength());
        assertTrue(read("debug.HTML").contains("<tr><td>"));
        assertTrue(read("debug.HTML").endsWith("</html>\r\n"));
    }

    @Test
    public void syslogTargetsSendLinesOverUdpAndTcp() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Both listeners are bound to loopback on ports the system picks.
        DatagramSocket udp = new DatagramSocket(0, loopback);
        ServerSocket tcp = new ServerSocket(0, 5, loopback);
        try {
            // The timeouts make a missing line fail the test instead of hanging it.
            udp.setSoTimeout(5000);
            tcp.setSoTimeout(5000);
            start("Logging.type", "UDP", "Logging.location", "127.0.0.1:" + udp.getLocalPort(), "Logging.level", "3");
            stop();
            String line;
            // Each datagram is one line; earlier lines are skipped until the AUTHORIZATION line
            // arrives.
            do {
                DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                udp.receive(packet);
                line = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
            } while (!line.contains("AUTHORIZATION started"));
            assertTrue(line, line.startsWith("<14>"));

            start("Logging.type", "TCP", "Logging.location", "127.0.0.1:" + tcp.getLocalPort(), "Logging.level", "3");
            stop();
            // The connection made during the run waits in the backlog until it is accepted here,
            // after stop.
            Socket socket = tcp.accept();
            socket.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            StringBuffer lines = new StringBuffer();
            // readLine gives null once the service closes its end at stop, so every line sent is
            // read.
            while ((line = in.readLine()) != null) {
                lines.append(line).append('\n');
            }
            socket.close();
            // The AUTHORIZATION line must begin the text or follow a newline, and it carries the
            // same prefix as over UDP.
            assertTrue(lines.toString(), lines.toString().matches("(?s)(.*\n)?<14>[^\n]*AUTHORIZATION started\n.*"));
        } finally {
            udp.close();
            tcp.close();
        }
    }

    @Test
    public void consoleAndEventLogTargetsReceiveTheirLevels() throws Exception {
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        // The event log is shared, so its size is taken first and only its growth is checked.
        int before = NTEventLog.readEventLog().size();
        // The console target keeps records up to level 4 while the file stays at 3, and writing to
        // the event log is switched on.
        start("Logging.location", folder.getRoot().getPath(), "Logging.level", "3", "Logging.console.log.level", "4",
                "Logging.nteventviewer", "true");
        shared.common.util.LogWriter.log(4, "DEBUG: level four");
        shared.common.util.LogWriter.log(1, "level one");
        stop();
        assertTrue(console.toString().contains("[IPPROXY] AUTHORIZATION started"));
        assertTrue(console.toString().contains("level four"));
        Vector events = NTEventLog.readEventLog();
        // Only the errors: "JDBC could not be started" and "level one".
        assertEquals(before + 2, events.size());
        NTEventLog.Event event = (NTEventLog.Event) events.lastElement();
        assertTrue(event.message.endsWith("[ERROR] [IPPROXY] level one"));
        assertEquals(NTEventLog.EVENTLOG_ERROR_TYPE, event.type);
    }

    @Test
    public void levelThatIsNoNumberLeavesTheOtherServicesRunning() throws Exception {
        // A level that is not a number stops LOG from starting, so its failure goes to the
        // captured standard error.
        start("Logging.location", folder.getRoot().getPath(), "Logging.level", "abc");
        assertTrue(captured.toString().contains("[IPPROXY] LOG could not be started"));
        // AUTHORIZATION is fetched from the broker and must still report started.
        assertTrue(((Service) IPProxyServiceApplication.getServiceBroker().acquireService("AUTHORIZATION")).started());
        assertTrue(captured.toString().contains("[IPPROXY] PUSH started"));
    }

    @Test
    public void targetKeepsRecordsUpToItsLevelAndHandsThemOnWhenClosed() throws Exception {
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        // A console target at level 2 keeps records of level 2 and below and drops level 3.
        LogTarget target = new ConsoleLogTarget(2);
        target.open();
        assertTrue(target.isOpen());
        target.write(new LogRecord(2, "warning kept"));
        target.write(new LogRecord(3, "info dropped"));
        target.close();
        assertFalse(target.isOpen());
        // close ends the writer thread, and the checks after it show that the kept record was
        // written before close returned.
        assertFalse(target.thread.isAlive());
        assertTrue(console.toString().contains("[WARNING] warning kept"));
        assertFalse(console.toString().contains("info dropped"));

        // A file writer made with a level keeps the records up to that level.
        target = new FileLogWriter(folder.getRoot().getPath(), "levelled", 2);
        target.open();
        target.write(new LogRecord(2, "warning kept"));
        target.write(new LogRecord(3, "info dropped"));
        target.close();
        assertTrue(read("levelled.log").contains("warning kept"));
        assertFalse(read("levelled.log").contains("info dropped"));
    }
}

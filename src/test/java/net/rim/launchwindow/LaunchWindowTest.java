/*
 * Opens the simulator's launch window on the Swing event thread, with its email settings pointed
 * at free ports. The test then toggles the advanced section, launches the servers, delivers a
 * message from a simulated device and reads it back from the window's message model. The shared
 * RimPublicProperties singleton is cloned beforehand and restored in finally, so later tests see
 * the original settings. onEdt runs each step on the event dispatch thread, and waitFor polls a
 * condition there, so the window's models are read on that thread.
 */
package net.rim.launchwindow;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.protocol.cmimelayer.parser.MessageBuilder;
import torbeto.mirrim.mir.ClientListenerThread;

/**
 * The simulator's window, on a display (Xvfb in CI).
 */
public class LaunchWindowTest {
    /**
     * KEYS is matched by index with the values array in the test, so both must keep the same order
     * and length.
     */
    private static final String[] KEYS = { "Email.mode", "Email.user", "Email.client.port", "Email.smtp.port",
        "Email.pop3.port", "Email.pop3.user", "Email.pop3.password" };
    private LaunchWindow window;

    /**
     * After close, getLocalPort still returns the port that was bound, and that port is then free
     * to be reused.
     */
    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    /**
     * The connection succeeds only when something listens on the port; any exception counts as no
     * answer.
     */
    private static boolean answers(int port) {
        try {
            new Socket("127.0.0.1", port).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The one-element array carries the result out of the Runnable. Checked exceptions are wrapped
     * in RuntimeException, which invokeAndWait reports to the caller as an
     * InvocationTargetException.
     */
    private Object onEdt(final Callable task) throws Exception {
        final Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    result[0] = task.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return result[0];
    }

    /** @return whether the condition became true within 10 seconds */
    private boolean waitFor(Callable condition) throws Exception {
        // The condition is tried up to 100 times, 100 ms apart, which is about 10 seconds. The
        // check after the loop gives the final answer, including a success on the last try.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(onEdt(condition)); i++) {
            Thread.sleep(100);
        }
        return Boolean.TRUE.equals(onEdt(condition));
    }

    @Test
    public void opensCollapsedTogglesAdvancedLaunchesAndListsDeviceMail() throws Exception {
        // CI gives a display (.ci/run starts Xvfb): there a headless run fails instead.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless() && System.getenv("CI") == null);
        // The singleton is changed in place below, so a clone is kept and restored in finally.
        Properties saved = (Properties) RimPublicProperties.getInstance().clone();
        final int client = freePort(), smtp = freePort(), pop3 = freePort();
        // The client, SMTP and POP3 ports become strings, for example "" + 5025 gives "5025",
        // because properties hold only text.
        String[] values = { "standalone", "handheld@localhost", "" + client, "" + smtp, "" + pop3, "sim", "pw" };
        for (int i = 0; i < KEYS.length; i++) {
            RimPublicProperties.getInstance().setProperty(KEYS[i], values[i]);
        }
        try {
            window = (LaunchWindow) onEdt(() -> {
                LaunchWindow w = new LaunchWindow();
                w.setVisible(true);
                return w;
            });
            // The window opens collapsed at 175 pixels high. Clicking the advanced button must
            // grow it to 500, and a second click shrinks it back.
            assertEquals(175, window.getHeight());
            onEdt(() -> { LaunchWindow.getAdvancedButton(window).doClick(); return null; });
            assertEquals(500, window.getHeight());
            assertTrue(LaunchWindow.isAdvancedShown(window));

            onEdt(() -> { window.launchButton.doClick(); return null; });
            // Launching starts the SMTP and POP3 servers in the background, so the test waits
            // until both ports accept connections.
            assertTrue(waitFor(() -> answers(smtp) && answers(pop3)));
            // The POP3 account must show exactly one folder, INBOX, under the root of the folder
            // tree.
            assertTrue(waitFor(() -> window.folderModel.getChildCount(window.folderModel.getRoot()) == 1));
            assertEquals("INBOX", window.folderModel.getChild(window.folderModel.getRoot(), 0).toString());

            Socket device = new Socket("127.0.0.1", client);
            ClientListenerThread.writeFramed(device.getOutputStream(), new MessageBuilder().buildMessage());
            assertTrue(waitFor(() -> {
                // The message arrives asynchronously, so the window is refreshed on each poll
                // until one row appears.
                window.refresh();
                return window.messageModel.getRowCount() == 1;
            }));
            device.close();
            MessageSummaryPanel row = (MessageSummaryPanel) window.messageModel.getValueAt(0, 0);
            assertEquals("someone@mail.example", ((JLabel) row.getComponent(9)).getText());
            assertEquals("testing", ((JLabel) row.getComponent(11)).getText());
            // The label at index 13 must hold text that does not start with "<", the form of the
            // panel's placeholders such as "<no subject>".
            assertFalse(((JLabel) row.getComponent(13)).getText().startsWith("<"));

            onEdt(() -> { LaunchWindow.getAdvancedButton(window).doClick(); return null; });
            assertEquals(175, window.getHeight());
            assertFalse(LaunchWindow.isAdvancedShown(window));
        } finally {
            if (window != null) {
                onEdt(() -> { window.dispose(); return null; });
                // After dispose, the test waits up to about 10 seconds for the server thread group
                // to empty.
                for (int i = 0; i < 100 && window.servers.activeCount() > 0; i++) {
                    Thread.sleep(100);
                }
            }
            // clear followed by putAll restores exactly the saved set, and it also removes the
            // keys that the test added.
            RimPublicProperties.getInstance().clear();
            RimPublicProperties.getInstance().putAll(saved);
        }
        // This check runs after finally, so the properties are restored even when it fails.
        assertEquals(0, window.servers.activeCount());
    }
}

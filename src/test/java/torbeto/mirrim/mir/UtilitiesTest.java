/*
 * Unit tests for Base64, the two line-rewriting helpers TextFilters and TextLines,
 * ResolvingProperties, ConcurrencyLimiter, RepeatingTask, WorkerThread with TaskQueue, and
 * ExpiringItem. The text-helper tests feed a BufferedReader in and read the rewritten lines back,
 * each line followed by a bar, so "a|b|" means two lines. Timeouts guard the cases that could loop
 * forever, such as a replacement that contains its own pattern.
 */
package torbeto.mirrim.mir;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.junit.Test;

public class UtilitiesTest {

    private static BufferedReader lines(String text) {
        return new BufferedReader(new StringReader(text));
    }

    /**
     * Appends a bar after every line, so an input with no lines gives an empty string.
     */
    private static String text(BufferedReader in) throws IOException {
        StringBuffer buffer = new StringBuffer();
        String line;
        while ((line = in.readLine()) != null) {
            buffer.append(line).append('|');
        }
        return buffer.toString();
    }

    @Test
    public void base64RoundTripAndPaddedInput() {
        byte[] data = new byte[] { 0, 1, 2, (byte) 0xFF, 77 };
        char[] encoded = Base64.encode(data);
        // Five bytes make one full group of three and two bytes left over, so eight characters
        // with one padding sign.
        assertEquals("AAEC/00=", new String(encoded));
        assertArrayEquals(data, Base64.decode(encoded));
        // Padded input with one equals sign decodes to two bytes.
        assertEquals("Ma", new String(Base64.decode("TWE=".toCharArray())));
        // A single byte encodes to two characters and two padding signs.
        assertEquals("TQ==", new String(Base64.encode(new byte[] { 77 })));
    }

    @Test(timeout = 5000)
    public void textFiltersReplacePrependAppendEcho() throws IOException {
        assertEquals("a x b x|", text(TextFilters.replaceAll(lines("a cat b cat"), "cat", "x")));
        assertEquals("a x b x|", text(TextFilters.replaceAllIgnoreCase(lines("a CAT b Cat"), "cat", "x")));
        assertEquals("a CAT|", text(TextFilters.replaceAll(lines("a CAT"), "cat", "x")));
        // The inserted text is not searched again, so a replacement containing the pattern cannot
        // loop.
        assertEquals("catcat dog|", text(TextFilters.replaceAll(lines("cat dog"), "cat", "catcat")));
        assertEquals(">a|>b|", text(TextFilters.prependToLines(lines("a\nb"), ">")));
        assertEquals("a;|b;|", text(TextFilters.appendToLines(lines("a\nb"), ";")));
        // An empty pattern leaves the line unchanged instead of matching everywhere.
        assertEquals("cat|", text(TextFilters.replaceAll(lines("cat"), "", "x")));
        assertEquals("a|b|", text(TextFilters.echoLines(lines("a\nb"))));
    }

    @Test(timeout = 5000)
    public void textLinesReplacePrependAppendEcho() throws IOException {
        assertEquals("a x b x|", text(TextLines.replaceCaseSensitive(lines("a cat b cat"), "cat", "x")));
        assertEquals("a x b x|", text(TextLines.replaceIgnoreCase(lines("a CAT b Cat"), "cat", "x")));
        assertEquals("a CAT|", text(TextLines.replaceCaseSensitive(lines("a CAT"), "cat", "x")));
        assertEquals("catcat dog catcat|", text(TextLines.replaceCaseSensitive(lines("cat dog cat"), "cat", "catcat")));
        // An ignore-case replacement whose text contains the pattern in both cases is also not
        // rescanned.
        assertEquals("CATcat|", text(TextLines.replaceIgnoreCase(lines("Cat"), "cat", "CATcat")));
        assertEquals(">a|>b|", text(TextLines.prependToLines(lines("a\nb"), ">")));
        assertEquals("a;|b;|", text(TextLines.appendSuffixToLines(lines("a\nb"), ";")));
        assertEquals("cat|", text(TextLines.replaceCaseSensitive(lines("cat"), "", "x")));
        assertEquals("a|b|", text(TextLines.echoLines(lines("a\nb"))));
    }

    @Test(timeout = 5000)
    public void resolvingPropertiesFollowIndirectionsAndDefaults() {
        Properties defaults = new Properties();
        defaults.setProperty("x", " y ");
        defaults.setProperty("d", "fromDefaults");
        ResolvingProperties properties = new ResolvingProperties(defaults);
        properties.setProperty("a.b", " x ");
        // A value is trimmed and looked up again as a key: " x " gives x, whose value in defaults
        // " y " trims to y.
        assertEquals("y", properties.getProperty("a.b"));
        assertEquals("fromDefaults", properties.getProperty("d"));
        assertNull(properties.getProperty("missing"));
        // The supplied default is trimmed too.
        assertEquals("dflt", properties.getProperty("missing", " dflt "));
        assertEquals("y", properties.getProperty("a.b", "dflt"));
        properties.setProperty("self", "self");
        properties.setProperty("p", "q");
        properties.setProperty("q", "p");
        // A key whose value names itself returns that value rather than looping.
        assertEquals("self", properties.getProperty("self"));
        // For the cycle p to q to p, the lookup stops and returns q.
        assertEquals("q", properties.getProperty("p"));
        assertEquals("q", properties.getProperty("p", "dflt"));
    }

    @Test
    public void concurrencyLimiterBlocksUntilCountedAndReleased() throws Exception {
        // With a maximum of 1, acquire waits while the count is 0 and awaitBelowMax waits while
        // the count is at or past 1.
        final ConcurrencyLimiter limiter = new ConcurrencyLimiter(1);
        Thread reader = new Thread() {
            public void run() {
                try {
                    limiter.acquire();
                    limiter.release();
                } catch (InterruptedException e) {
                }
            }
        };
        reader.start();
        reader.join(200);
        assertTrue("acquire waits while the count is 0", reader.isAlive());
        // The count becomes 1, so the waiting acquire goes on and the reader ends.
        limiter.increment();
        reader.join(5000);
        assertFalse(reader.isAlive());

        // The count is back at the maximum of 1, so the next awaitBelowMax must wait.
        limiter.increment();
        Thread writer = awaitBelowMax(limiter);
        writer.join(200);
        assertTrue("awaitBelowMax waits at the maximum", writer.isAlive());
        limiter.acquire();
        limiter.release();
        writer.join(5000);
        assertFalse(writer.isAlive());

        // Past the maximum, awaitBelowMax waits too.
        limiter.increment();
        limiter.increment();
        writer = awaitBelowMax(limiter);
        writer.join(200);
        assertTrue("awaitBelowMax waits past the maximum", writer.isAlive());
        // Two acquire and release pairs take the count from 2 down below the maximum of 1.
        for (int i = 0; i < 2; i++) {
            limiter.acquire();
            limiter.release();
        }
        writer.join(5000);
        assertFalse(writer.isAlive());
    }

    private static Thread awaitBelowMax(final ConcurrencyLimiter limiter) {
        Thread writer = new Thread() {
            public void run() {
                try {
                    limiter.awaitBelowMax();
                } catch (InterruptedException e) {
                }
            }
        };
        writer.start();
        return writer;
    }

    @Test
    public void concurrencyLimiterNotifyingOneWakesAWriterBehindAReader() throws Exception {
        // With the second argument false, the release below must still reach the writer even
        // though a reader waits on the same limiter.
        final ConcurrencyLimiter limiter = new ConcurrencyLimiter(1, false);
        limiter.increment();
        limiter.acquire();
        Thread reader = new Thread() {
            public void run() {
                try {
                    limiter.acquire();
                } catch (InterruptedException e) {
                }
            }
        };
        // The reader is never given a count, so it is a daemon and is interrupted at the end so it
        // cannot outlive the test.
        reader.setDaemon(true);
        reader.start();
        reader.join(200);
        Thread writer = awaitBelowMax(limiter);
        writer.join(200);
        assertTrue(reader.isAlive() && writer.isAlive());
        // The release lets the writer on; the reader still waits for a count.
        limiter.release();
        writer.join(5000);
        assertFalse(writer.isAlive());
        reader.interrupt();
    }

    /**
     * Runs a RepeatingTask on its own thread for runFor ms, interrupts it, asserts the interrupt
     * ended it within 5 seconds and returns how often it ran; the count sits in an array so the
     * inner class can change it, under a lock so the main thread sees it.
     */
    private static int runRepeatingTask(boolean runFirst, long delay, long runFor) throws Exception {
        final int[] runs = new int[1];
        Thread thread = new Thread(new RepeatingTask(new Runnable() {
            public void run() {
                synchronized (runs) {
                    runs[0]++;
                }
            }
        }, delay, runFirst));
        thread.start();
        Thread.sleep(runFor);
        thread.interrupt();
        thread.join(5000);
        assertFalse(thread.isAlive());
        synchronized (runs) {
            return runs[0];
        }
    }

    @Test
    public void repeatingTaskRunsFirstOrAfterDelayAndEndsOnInterrupt() throws Exception {
        // With runFirst it runs once at once and then waits the 10 second delay, so 200 ms see
        // exactly one run; without it, none.
        assertEquals(1, runRepeatingTask(true, 10000, 200));
        assertEquals(0, runRepeatingTask(false, 10000, 200));
        // A 20 ms delay over 300 ms gives room for many runs; the bound of 2 allows for slow
        // scheduling.
        assertTrue(runRepeatingTask(false, 20, 300) >= 2);
    }

    @Test
    public void workerThreadRunsQueuedTasksAndEnds() throws Exception {
        WorkerThread worker = new WorkerThread("worker");
        final StringBuffer done = new StringBuffer();
        worker.start();
        // Tasks go to the static TaskQueue, which the started worker takes them from in the order
        // added.
        TaskQueue.addTask(new Runnable() {
            public void run() {
                done.append('a');
            }
        });
        TaskQueue.addTask(new Runnable() {
            public void run() {
                done.append('b');
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (done.length() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("ab", done.toString());
        worker.interrupt();
        // While the running flag is set, an interrupt does not end the worker; only
        // setRunning(false) followed by an interrupt does.
        assertTrue("interrupt is ignored while running", worker.isAlive());
        worker.setRunning(false);
        worker.interrupt();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void expiringItemIsExpiredOnlyPastASetExpiry() {
        ExpiringItem item = new ExpiringItem();
        // An item with no expiry set is not expired.
        assertFalse(item.isExpired());
        item.setExpiry(System.currentTimeMillis() - 1000);
        assertTrue(item.isExpired());
        item.setExpiry(System.currentTimeMillis() + 60000);
        assertFalse(item.isExpired());
    }
}

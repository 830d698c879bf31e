/*
 * Runs two reader threads in turn, each on one end of a new PipeEnd pair. From the other end it
 * writes an Integer 42 and then a Byte 3, and expects exactly one callback, "3/42", with the type
 * first and the id second. It then interrupts the reader and requires it to end within 5 seconds.
 */
package net.rim.protocol.gme.implementation;

import static org.junit.Assert.*;

import java.util.Vector;

import net.rim.service.PipeEnd;

import org.junit.Test;

import common.shared.util.MessageListener;
import torbeto.mirrim.mir.FrameHeader;
import torbeto.mirrim.mir.FrameListener;
import torbeto.mirrim.mir.GmeMessage;

public class GmeReaderThreadTest {
    /**
     * Vector is synchronized, so the reader thread's add and the test thread's reads do not need
     * extra locking.
     */
    private final Vector received = new Vector();

    @Test
    public void readersPassIdAndTypeUntilInterrupted() throws Exception {
        PipeEnd[] ends = PipeEnd.createPair();
        check(new IncomingMessageThread(null, new FrameListener() {
            public void onData(byte[] data, FrameHeader header) {
            }

            public void onControl(byte controlCode, int param) {
                // The byte code and the int param are joined as text, so code 3 and param 42
                // become "3/42".
                received.add(controlCode + "/" + param);
            }

            public void onEvent(GmeMessage event) {
            }
        }, ends[1].getServiceToServicePipedInputStream()), ends[0]);

        ends = PipeEnd.createPair();
        check(new HigherLayerReaderThread(null, new MessageListener() {
            public void messageReceived(byte type, int id) {
                received.add(type + "/" + id);
            }
        }, ends[1].getServiceToServicePipedInputStream()), ends[0]);
    }

    private void check(Thread reader, PipeEnd writer) throws Exception {
        received.clear();
        reader.start();
        // The id is written before the type; the readers must read them in that order.
        writer.getServiceToServicePipedOutputStream().writeObject(Integer.valueOf(42));
        writer.getServiceToServicePipedOutputStream().writeObject(Byte.valueOf((byte) 3));
        // The test waits up to 500 times 10 ms, which is 5 seconds, for the first callback.
        for (int i = 0; i < 500 && received.isEmpty(); i++) {
            Thread.sleep(10);
        }
        reader.interrupt();
        reader.join(5000);
        assertFalse(reader.isAlive());
        // Exactly one entry is expected, so a reader that reports twice or misorders the values
        // fails here.
        assertEquals("[3/42]", received.toString());
    }
}

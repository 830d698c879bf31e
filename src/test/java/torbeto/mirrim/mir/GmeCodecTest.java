/*
 * Round-trips a TransactionFailureMessage through writeTo and readFrom on byte arrays. It checks
 * each field, that a null error message comes back as null, the describeDifferences text for equal
 * and unequal messages, and the toString form. Input with a wrong field tag or cut short inside a
 * field must make readFrom throw DetailedProtocolException.
 */
package torbeto.mirrim.mir;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class GmeCodecTest {

    @Test
    public void transactionFailureMessageRoundTrip() throws Exception {
        TransactionFailureMessage m = new TransactionFailureMessage();
        m.setTransactionId(70000);
        m.setErrorCode(-3);
        m.setErrorMessage("no route".getBytes());
        m.setSourceAddress("src");
        m.setDestinationAddress("dst");
        byte[] b = bytes(m);
        TransactionFailureMessage r = read(b);
        // describeDifferences returns an empty string when every field matches.
        assertEquals("", m.describeDifferences(r));
        assertEquals(70000, r.getTransactionId());
        assertEquals(-3, r.getErrorCode());
        assertEquals("no route", new String(r.getErrorMessage()));
        assertEquals("dst", r.getDestinationAddress());

        m.setErrorMessage(null);
        r = read(bytes(m));
        assertNull(r.getErrorMessage());
        assertEquals("", m.describeDifferences(r));
        // With the error message null, toString ends in null.
        assertEquals("Transaction Failure Message:null", m.toString());
        r.setErrorMessage("no route".getBytes());
        // Each difference is reported as one sentence naming the expected and actual values,
        // followed by a space.
        assertEquals("Expected error message is null, actual is no route. ", m.describeDifferences(r));

        byte[] wrongTag = b.clone();
        wrongTag[10] = 49; // after the 9 header bytes and the type byte
        assertFails(wrongTag);
        assertFails(Arrays.copyOf(b, 16)); // the transactionId field only
        assertFails(Arrays.copyOf(b, 20)); // inside the errorCode value
    }

    private static byte[] bytes(GmeMessage m) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.writeTo(out);
        return out.toByteArray();
    }

    private static TransactionFailureMessage read(byte[] b) throws Exception {
        TransactionFailureMessage r = new TransactionFailureMessage();
        r.readFrom(new ByteArrayInputStream(b));
        return r;
    }

    /**
     * Passes only on DetailedProtocolException; a read that succeeds fails here, and any other
     * exception propagates and fails the test.
     */
    private static void assertFails(byte[] b) throws Exception {
        try {
            read(b);
            fail("read " + b.length + " bytes");
        } catch (DetailedProtocolException e) {
        }
    }
}

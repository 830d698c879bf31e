/*
 * Checks that VarIntStreams reads back a run of written values, ends short input with EOFException
 * and refuses 1 << 28 with IOException.
 */
package net.rim.utility.formatting;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

public class VarIntStreamsTest {

    @Test
    public void roundTripAndLimit() throws IOException {
        // 2^7 and 2^14 next to their predecessors, plus 2^28 - 1, which the writer accepts
        // although 1 << 28 is refused below.
        int[] values = {0, 127, 128, 16383, 16384, 300000, (1 << 28) - 1};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < values.length; i++) {
            VarIntStreams.writeVarInt(out, values[i]);
        }
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], VarIntStreams.readVarInt(in));
        }
        // The reads must use exactly the bytes written, no more and no fewer.
        assertEquals(0, in.available());
        try {
            // A single byte that the test expects to call for more, so the read runs out of input.
            VarIntStreams.readVarInt(new ByteArrayInputStream(new byte[] { (byte) 0x82 }));
            fail("a length cut short is no value");
        } catch (EOFException e) {
        }
        try {
            VarIntStreams.writeVarInt(out, 1 << 28);
            fail();
        } catch (IOException e) {
        }
    }
}

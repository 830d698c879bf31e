package net.rim.protocol.cmimelayer.parser;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import net.rim.utility.formatting.VarIntStreams;

import org.junit.Test;

public class CmimeCodecTest {

    @Test
    public void bothWritersGiveTheSameBytes() throws Exception {
        int[] lengths = {0, 127, 128, 300, 1 << 28};
        for (int i = 0; i < lengths.length; i++) {
            CmimeWriter w = new CmimeWriter();
            CmimeOutputStream o = new CmimeOutputStream();
            w.writeVarInt(lengths[i]);
            o.writeLength(lengths[i]);
            assertArrayEquals(o.toByteArray(), w.toByteArray());
            assertEquals(lengths[i], VarIntStreams.readVarInt(new ByteArrayInputStream(w.toByteArray())));
        }
        CmimeOutputStream o = new CmimeOutputStream();
        o.writeLength(300);
        assertArrayEquals(new byte[] {(byte) 0x82, 0x2C}, o.toByteArray());

        long[] longs = {0, 0x1234, -1};
        for (int i = 0; i < longs.length; i++) {
            CmimeWriter w = new CmimeWriter();
            o = new CmimeOutputStream();
            w.writeMinimalLong(longs[i]);
            o.writeLong(longs[i]);
            assertArrayEquals(o.toByteArray(), w.toByteArray());
        }
        assertArrayEquals(new byte[] {2, 0x12, 0x34}, o(0x1234));

        CmimeWriter w = new CmimeWriter();
        o = new CmimeOutputStream();
        w.writeAddressList("Ann <a@x.org>,b@y.org", (byte) 1);
        o.writeAddresses("Ann <a@x.org>,b@y.org", (byte) 1);
        assertArrayEquals(o.toByteArray(), w.toByteArray());
        assertEquals("\u0001\u000Ba@x.org\u0000Ann\u0001\u0007b@y.org", new String(w.toByteArray(), "ISO-8859-1"));

        w = new CmimeWriter();
        o = new CmimeOutputStream();
        w.writeTruncatedString("Hello world", 5);
        o.writeSubject("Hello world", 5);
        assertArrayEquals(o.toByteArray(), w.toByteArray());
        byte[] b = w.toByteArray();
        assertEquals("\u0005Hello", new String(b, b.length - 6, 6, "ISO-8859-1"));
    }

    private static byte[] o(long value) {
        CmimeOutputStream o = new CmimeOutputStream();
        o.writeLong(value);
        return o.toByteArray();
    }

    @Test
    public void builderGivesTheDocumentedLayout() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        byte[] m = new MessageBuilder().buildMessage();
        String a = "someone@mail.example";
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write(new byte[] {1, 16, 11, 1, 1, 1, 20});
        head.write(a.getBytes());
        head.write(new byte[] {4, 20});
        head.write(a.getBytes());
        head.write(new byte[] {8, 7});
        head.write("testing".getBytes());
        head.write(new byte[] {7, 4});
        ByteArrayOutputStream tail = new ByteArrayOutputStream();
        tail.write(new byte[] {(byte) 0xF1, 4, 0x11, 0x22, 0x33, 0x44, (byte) 0xF6, 1, 1, 0, 1, 2, 2, 1, 0, 15});
        tail.write("This is a TEST.".getBytes());

        int h = head.size();
        assertEquals(h + 4 + tail.size(), m.length);
        assertArrayEquals(head.toByteArray(), Arrays.copyOf(m, h));
        assertArrayEquals(tail.toByteArray(), Arrays.copyOfRange(m, h + 4, m.length));
        long time = ((m[h] & 0xFFL) << 24) | ((m[h + 1] & 0xFF) << 16) | ((m[h + 2] & 0xFF) << 8) | (m[h + 3] & 0xFF);
        assertTrue(Math.abs(time - now) < 5);
    }
}

package net.rim.protocol.cmimelayer.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A subclass of java.io.ByteArrayOutputStream that adds methods
 * for writing "rim" custom formatted data to this stream.
 */
public class CmimeWriter extends ByteArrayOutputStream implements CmimeConstants {
    /**
     * Creates a new byte array output stream.
     * The buffer capacity is initially 32 bytes, though its size increases if necessary.
     */
    public CmimeWriter() {
        super();
    }

    /**
     * Writes a long without its leading zero bytes, preceded by its byte count.
     */
    public void writeMinimalLong(long value) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        boolean started = false;

        for (int i = 0; i < 8; i++) {
            byte b = (byte) ((value >>> (56 - 8 * i)) & 0xFF);

            if ((b != 0) || started) {
                started = true;
                buffer.write(b);
            }
        }

        try {
            writeVarInt(buffer.size());
            this.write(buffer.toByteArray());
        } catch (IOException e) {
        }
    }

    /**
     * Writes an int into output stream, high-order bytes first.
     *
     * @param   word   the integer to write.
     * @exception IOException if an I/O error occurs.
     */
    public void writeInt32(int word)
        throws IOException {
        write((int) (word >> 24 & 0xFF));
        write((int) (word >> 16 & 0xFF));
        write((int) (word >> 8 & 0xFF));
        write((int) (word & 0xFF));
    }

    /**
     * Writes a 16-bit int into output stream, high-order bytes first
     *
     * @param   word   the short to write.
     * @exception IOException if an I/O error occurs.
     */
    public void writeInt16(int word)
        throws IOException {
        write((int) (word >> 8 & 0xFF));
        write((int) (word & 0xFF));
    }

    /**
     * Writes an "rim" variable length int to this stream.
     * Leading empty groups are skipped.
     */
    public void writeVarInt(int length)
        throws IOException {
        boolean started = false;

        for (int i = 0; i < 5; i++) {
            boolean afterFirst = i > 0;
            boolean beforeLast = i < 4;

            byte out;

            if (afterFirst & beforeLast) {
                out = (byte) ((length >>> 7 * (4 - i) | (1 << 7)) & 0xFF);
            }
            else if (i == 0) {
                out = (byte) ((length >>> 28 & 0x0F | (1 << 7)) & 0xFF);
            }
            else {
                out = (byte) (length & 0x7F);
            }
            if ((out != (byte) 0x80) || started) {
                started = true;
                write(out);
            }
        }
    }

    /**
     * This utility converts a ',' separated address list into indivual
     * "rim" formatted Address entries.
     */
    public void writeAddressList(String list, byte type)
        throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int index = 0;
        int index2 = list.indexOf(",");

        while (index2 != -1) {
            writeAddress(list.substring(index, index2), type);
            index = index2 + 1;
            index2 = list.indexOf(",", index); // look for the next one
        }
        writeAddress(list.substring(index), type);
    }

    /**
     * This utility method converts an address into an "rim" formatted
     * Address entry.  It writes an "rim" formatted entry to output stream.
     */
    public void writeAddress(String s, byte type)
        throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int i = s.indexOf("<");
        write(type);

        if (i == -1) {
            writeVarInt(s.length());
            write(s.getBytes());
        }
        else {
            buffer.write(s.substring(i + 1, s.length() - 1).getBytes());
            buffer.write(0);
            if (i != 0) {
                buffer.write(s.substring(0, i - 1).getBytes());
            }
            writeVarInt(buffer.size());
            write(buffer.toByteArray());
        }
    }

    /**
     * Writes a fixed header followed by the string, shortened when longer than max.
     */
    public void writeTruncatedString(String str, int max)
        throws IOException {
        write(1);
        writeVarInt(2);
        write(2);
        write(1);
        write(-15);
        writeVarInt(4);
        writeInt32(-2);
        write(0 | 240);
        writeVarInt(2);
        writeInt16(str.getBytes().length); // number of bytes as 2 byte int
        write(0);
        if (str.length() > max) {
            str = str.substring(0, max);
        }
        writeVarInt(str.getBytes().length);
        write(str.getBytes());
    }
}

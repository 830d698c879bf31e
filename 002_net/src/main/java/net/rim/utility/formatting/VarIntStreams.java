/*
 * Reads and writes integers as big-endian groups of seven bits, one group per byte, with the high
 * bit set on every byte except the last.
 */
package net.rim.utility.formatting;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.rim.shared.SharedLogger;

public class VarIntStreams {
    public static int readVarInt(InputStream inputStream) throws IOException {
        int n = 0;
        int n2 = 0;
        int n3;
        do {
            n3 = inputStream.read();
            // A stream that ends before the final byte throws EOFException, even partway through a
            // value.
            if (n3 == -1) {
                throw new EOFException();
            }
            n = n << 7 | n3 & 127;
            ++n2;
        } while (n3 >= 128);
        return n;
    }

    public static void writeVarInt(OutputStream outputStream, int n) throws IOException {
        int n2 = VarIntStreams.varIntLength(n);
        while (n2 > 0) {
            // Example: 300 has length 2. The first byte is (300 >>> 7) & 127 = 2 with the high bit
            // added, giving 130, and the second is 300 & 127 = 44. Reading gives (2 << 7) | 44 =
            // 300.
            int n3 = n >>> 7 * (n2 - 1) & 127;
            if (n2 > 1) {
                n3 |= 128;
            }
            outputStream.write(n3);
            --n2;
        }
    }

    private static final int varIntLength(int n) throws IOException {
        // Each extra byte adds seven bits, so at most four bytes are written and only values below
        // 2^28 fit.
        if (n < 128) {
            return 1;
        }
        if (n < 16384) {
            return 2;
        }
        if (n < 0x200000) {
            return 3;
        }
        if (n < 0x10000000) {
            return 4;
        }
        throw new IOException(SharedLogger.getResource("MOREENCODED_4BYTES"));
    }
}

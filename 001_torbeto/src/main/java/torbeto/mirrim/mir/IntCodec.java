package torbeto.mirrim.mir;

/**
 * Converts an int to and from its bytes, high-order byte first.
 */
public class IntCodec {
    /**
     * @return the four bytes of the value, high-order first
     */
    public static byte[] toBytes(int value) {
        return new byte[] {
            (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value
        };
    }

    /**
     * @return the int of the given bytes, high-order first; a shorter array gives a smaller value
     */
    public static int toInt(byte[] bytes) {
        int value = 0;

        for (int i = 0; i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }

        return value;
    }
}

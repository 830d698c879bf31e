package torbeto.mirrim.mir;

import net.rim.shared.SharedLogger;

/**
 * 
 * Can convert from an array of bytes to a string of base64 characters and vice
 * versa
 * 
 * <pre>
 * http://www.ietf.org/rfc/rfc2045.txt &quot;MIME (Multipurpose Internet Mail
 * Extensions)&quot; section 6.8, page 24
 * </pre>
 */

public class Base64 {

    /** Base64 characters, with '=' as the padding character at index 64. */
    protected static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
            .toCharArray();

    /** Maps a character to its 6-bit value, or -1 if it is not a base64 character. */
    private static byte[] DECODE_TABLE = new byte[256];

    static {
        // Every character not set below stays -1 and is skipped by decode, including '=' padding
        // and line breaks.
        for (int i = 0; i < 256; i++) {
            DECODE_TABLE[i] = -1;
        }
        // upper case letters, offset by 65 - 'A'
        for (int i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        // lower case letters, offset by 26 - 'a'
        for (int i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = (byte) (26 + i - 97);
        }
        // digits, offset by -48 (so must use 52+i+(-48))
        for (int i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = (byte) (52 + i - 48);
        }
        // '+' and '/' decode to 62 and 63, matching their indexes in ALPHABET.
        DECODE_TABLE [43] = 62;
        DECODE_TABLE [47] = 63;
    }

    /**
     * decode Decode the base64 array of characters into an array of bytes
     * 
     * @param chars
     *            An array of characters (base64)
     * @return An array of bytes (non-encoded)
     */
    public static byte[] decode(char[] chars) {
        // A first pass counts the valid base64 characters, so the length
        // of the output array can be calculated without relying on padding.
        int foundChars = chars.length;
        for (int i = 0; i < chars.length; i++) {
            // Characters above 255 are checked first because they would fall outside the 256-entry
            // table.
            if ((chars[i] > 255) || (DECODE_TABLE[chars[i]] < 0)) {
                foundChars--;
            }
        }
        // Each 4 valid characters give 3 bytes; a remainder of 3 adds 2 bytes, a remainder of 2
        // adds 1, and a remainder of 1 carries under 8 bits and adds none. For example "TWE=" has
        // 3 valid characters, giving 2 bytes.
        int charLen = foundChars;
        byte[] decoded = new byte[charLen / 4 * 3];
        if (charLen % 4 == 3) {
            decoded = new byte[charLen / 4 * 3 + 2];
        }
        if (charLen % 4 == 2) {
            decoded = new byte[charLen / 4 * 3 + 1];
        }
        int sequenceBits = 0;
        int sequenceVal = 0;
        int bytePoint = 0;
        for (int i = 0; i < chars.length; i++) {
            byte val = ((chars[i] > 255) ? -1 : DECODE_TABLE[chars[i]]);
            if (val >= 0) {
                // sequenceVal keeps collecting shifted-in bits, but at most 12 are pending and the
                // shift plus & 0xFF uses only those, so lost high bits do no harm.
                sequenceVal = (sequenceVal << 6);
                sequenceBits += 6;
                sequenceVal |= val;
                if (sequenceBits >= 8) {
                    sequenceBits -= 8;
                    decoded[bytePoint++] = (byte) ((sequenceVal >> sequenceBits) & 0xFF);
                }
            }
        }
        // This guards that the counting pass and the decoding pass use the same validity test.
        if (bytePoint != decoded.length) {
            throw new java.lang.Error(SharedLogger.getResource("MISCALCULATED_LENGTH_1")+" "+bytePoint+" "+SharedLogger.getResource("MISCALCULATED_LENGTH_2")+" "+decoded.length+")");
        }
        return decoded;
    }

    /**
     * encode Encode a given array of bytes as the equivalent base64
     * "characters"
     * 
     * @param bytes
     *            the array of bytes to be encoded
     * @return The resulting characters
     */
    public static char[] encode(byte[] bytes) {
        // Output is rounded up to whole 4-character groups: 5 bytes give 2 groups, or 8
        // characters.
        int h = ((bytes.length + 2) / 3);
        char[] encoded = new char[h * 4];
        int bytesPos = 0;
        int charPos = 0;
        while (bytesPos < bytes.length) {
            boolean twobytes = false;
            boolean onebyte = false;
            // Up to three bytes are packed into a 24-bit value; & 0xFF stops sign extension, and
            // missing bytes stay zero.
            int threeBytes = (bytes[bytesPos++] & 0xFF) << 8;
            if (bytesPos < bytes.length) {
                twobytes = true;
                threeBytes |= bytes[bytesPos++] & 0xFF;
            }
            threeBytes <<= 8;
            if (bytesPos < bytes.length) {
                threeBytes |= bytes[bytesPos++] & 0xFF;
            } else {
                onebyte = true;
            }
            // Index 0x40 is '='. onebyte is set when there is no third byte, and twobytes is false
            // when there is no second byte, so one input byte 0x4D encodes as "TQ==".
            encoded[charPos + 3] = ALPHABET[(onebyte ? 0x40
                    : threeBytes & 0x3F)];
            threeBytes >>= 6;
            encoded[charPos + 2] = ALPHABET[(twobytes ? threeBytes & 0x3F
                    : 0x40)];
            threeBytes >>= 6;
            encoded[charPos + 1] = ALPHABET[threeBytes & 0x3F];
            threeBytes >>= 6;
            encoded[charPos + 0] = ALPHABET[threeBytes & 0x3F];
            charPos += 4;
        }
        return encoded;
    }

}

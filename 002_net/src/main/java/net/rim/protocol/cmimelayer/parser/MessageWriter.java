package net.rim.protocol.cmimelayer.parser;

import java.io.IOException;

/**
 * Writes the fields of a CMIME message into the OutputBuffer of the MessageBuilder that builds it.
 */
public class MessageWriter implements CmimeConstants {
    private MessageBuilder builder;
    private OutputBuffer buffer;

    public MessageWriter(MessageBuilder builder, OutputBuffer buffer) {
        this.builder = builder;
        this.buffer = buffer;
    }

    /**
     * Writes the low eight bits of the value.
     */
    public void writeByte(int value) throws IOException {
        buffer.write(value);
    }

    /**
     * Writes a length in the form CmimeOutputStream.writeLength writes it.
     */
    public void writeLength(int length) throws IOException {
        CmimeOutputStream out = new CmimeOutputStream();
        out.writeLength(length);
        out.writeTo(buffer);
    }

    /**
     * Writes the bytes of the string in the platform's encoding.
     */
    public void writeBytes(String s) throws IOException {
        buffer.write(s.getBytes());
    }

    /**
     * Writes an int, high-order byte first.
     */
    public void writeInt(int value) throws IOException {
        CmimeOutputStream out = new CmimeOutputStream();
        out.writeInt(value);
        out.writeTo(buffer);
    }

    /**
     * @return the bytes written so far
     */
    public byte[] toByteArray() {
        return buffer.toByteArray();
    }
}

package torbeto.mirrim.mir;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.rim.utility.formatting.VarIntStreams;

/**
 * Base of the GME messages. On the wire a message is a header (the version byte, then the source
 * and destination addresses, each as a length and its bytes), then the message type byte, then the
 * data of the message type, which the subclass writes in writeTo and reads in
 * parseMessageDependantData.
 */
public abstract class GmeMessage {
    protected int version = 1;
    protected int messageType;
    protected int messageLength;
    protected String sourceAddress = "";
    protected String destinationAddress = "";

    /**
     * Reads the data that follows the type byte; the stream ends where the message ends.
     */
    protected abstract void parseMessageDependantData(DataInputStream stream)
        throws DetailedProtocolException, IOException;

    /**
     * Clears the data of the message type.
     */
    public abstract void reset();

    /**
     * Writes the header; the subclass then writes the type byte and its data.
     */
    public void writeTo(OutputStream stream) throws IOException {
        stream.write(version);
        writeAddress(stream, sourceAddress);
        writeAddress(stream, destinationAddress);
    }

    /**
     * Reads a whole message into this object: the header, the type byte, which must be this
     * message's type, then the data of the message type. The stream must end where the message
     * ends (a byte array stream), since the length is what is left after the type byte.
     *
     * @throws DetailedProtocolException if the type is another one, or the message ends too soon
     */
    public void readFrom(InputStream in) throws DetailedProtocolException, IOException {
        DataInputStream stream = new DataInputStream(in);

        try {
            version = stream.readUnsignedByte();
            sourceAddress = new String(readBytes(stream, VarIntStreams.readVarInt(stream)));
            destinationAddress = new String(readBytes(stream, VarIntStreams.readVarInt(stream)));

            int type = stream.readUnsignedByte();
            messageLength = stream.available();

            if (type != messageType) {
                throw new DetailedProtocolException(getClass().getName(), "readFrom",
                    "Message type " + type + " is not " + messageType, version, type,
                    messageLength, sourceAddress, destinationAddress);
            }

            parseMessageDependantData(stream);
        } catch (EOFException e) {
            throw new DetailedProtocolException(getClass().getName(), "readFrom",
                "Message ends too soon", version, messageType, messageLength, sourceAddress,
                destinationAddress);
        }
    }

    /**
     * Reads exactly length bytes.
     *
     * @throws EOFException if the stream ends first
     */
    public static byte[] readBytes(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        new DataInputStream(stream).readFully(bytes);

        return bytes;
    }

    public static void writeBytes(OutputStream stream, byte[] bytes) throws IOException {
        stream.write(bytes);
    }

    private static void writeAddress(OutputStream stream, String address) throws IOException {
        byte[] bytes = address.getBytes();
        VarIntStreams.writeVarInt(stream, bytes.length);
        writeBytes(stream, bytes);
    }

    /**
     * Compares the header with that of the given message, this one being the expected.
     *
     * @return one sentence per differing value, or an empty string
     */
    public String describeDifferences(GmeMessage message) {
        StringBuffer sb = new StringBuffer();

        if (message.getVersion() != version) {
            sb.append("Expected version is " + version + ", actual is " + message.getVersion() + ". ");
        }
        if (message.getMessageType() != messageType) {
            sb.append("Expected message type is " + messageType + ", actual is " + message.getMessageType() + ". ");
        }
        if (!message.getSourceAddress().equals(sourceAddress)) {
            sb.append("Expected source address is " + sourceAddress + ", actual is " + message.getSourceAddress() + ". ");
        }
        if (!message.getDestinationAddress().equals(destinationAddress)) {
            sb.append("Expected destination address is " + destinationAddress + ", actual is " + message.getDestinationAddress() + ". ");
        }
        return sb.toString();
    }

    public int getVersion() {
        return version;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * @return the number of bytes after the type byte of the message last read, else 0
     */
    public int getMessageLength() {
        return messageLength;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }
}

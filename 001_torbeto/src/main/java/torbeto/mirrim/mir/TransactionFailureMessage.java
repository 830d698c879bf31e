/*
 * Carries a failure report for one transaction, with message type 253. parseMessageDependantData
 * reads its fields as tag/length/value triples: a tag byte, a variable-length integer byte count,
 * then that many bytes. Two integer fields with tag 48 come first, the transaction id and then the
 * error code, followed by an optional octet-string field with tag 64. writeTo emits the same
 * fields in the same order after the base header and the type byte. describeDifferences compares
 * two instances field by field.
 */
package torbeto.mirrim.mir;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import net.rim.utility.formatting.VarIntStreams;

/**
 * TransactionFailureMessage:
 *   transactionId, Integer, 1, transactionId
 *   errorCode, Integer, 1, errorCode
 *   errorMessage, OctetString, 0-1, errorMessage
 */
public class TransactionFailureMessage extends GmeMessage {

    /**
     * Decoded from the first tag-48 field.
     */
    protected int transactionId;
    protected int errorCode;
    /**
     * Stays null when the optional tag-64 field is absent; toString and describeDifferences print
     * it as text.
     */
    protected byte[] errorMessage;

    public TransactionFailureMessage() {
        super();

        this.messageType = 253;
    }

    /**
     * Field order is fixed. A wrong tag or a length below 1 throws DetailedProtocolException,
     * which carries the version, type, length and both addresses from the header.
     */
    protected void parseMessageDependantData(DataInputStream stream) throws DetailedProtocolException, IOException {
        String theClass = "GmeTransactionFailureMessage";
        String theMethod = "parseMessageDependantData";
        int fieldType = stream.read();

        // Also reading fieldLength too
        int fieldLength = VarIntStreams.readVarInt(stream);

        // At end of stream readVarInt throws EOFException, which GmeMessage.readFrom reports as a
        // DetailedProtocolException.
        if (fieldType == 48 && fieldLength >= 1) {
            // Converting the byte[] into an Integer
            transactionId = IntCodec.toInt(GmeMessage.readBytes(stream, fieldLength));
        } else {
            throw new DetailedProtocolException(theClass, theMethod, "Transaction Error Message has missing/invalid transactionId field",
                    getVersion(), getMessageType(), getMessageLength(), getSourceAddress(),
                    getDestinationAddress());
        }

        // The second field must also be a tag-48 integer, and it becomes errorCode.
        fieldType = stream.read();

        // Also reading fieldLength too
        fieldLength = VarIntStreams.readVarInt(stream);

        if (fieldType == 48 && fieldLength >= 1) {
            // Converting the byte[] into an Integer
            errorCode = IntCodec.toInt(GmeMessage.readBytes(stream, fieldLength));
        } else {
            throw new DetailedProtocolException(theClass, theMethod, "Transaction Error Message has missing/invalid errorCode field",
                    getVersion(), getMessageType(), getMessageLength(), getSourceAddress(),
                    getDestinationAddress());
        }

        // The optional message is read only while available() reports remaining bytes. If present,
        // it must have tag 64 and a length of at least 1, so a zero-length message field is
        // rejected.
        if (stream.available() > 0) {
            fieldType = stream.read();

            // Also reading fieldLength too
            fieldLength = VarIntStreams.readVarInt(stream);

            if (fieldType == 64 && fieldLength >= 1) {
                errorMessage = GmeMessage.readBytes(stream, fieldLength);
            } else {
                throw new DetailedProtocolException(theClass, theMethod, "Transaction Error Message has missing/invalid optional error message",
                        getVersion(), getMessageType(), getMessageLength(), getSourceAddress(),
                        getDestinationAddress());
            }
        }
    }

    /**
     * Clears nothing; all three fields keep their values.
     */
    public void reset() {
    }

    /**
     * toString method. Primarily used for debugging purposes,
     * prints the error message.
     */
    public String toString() {
        StringBuffer theBuffer = new StringBuffer();

        // A null errorMessage appends as the literal "null", because text returns null and
        // StringBuffer appends null Strings that way.
        theBuffer.append("Transaction Failure Message:").append(text(errorMessage));

        return theBuffer.toString();
    }

    /**
     * After the base class writes its part, the type byte 253 follows, then each field as tag,
     * varint byte count and bytes.
     */
    public void writeTo(OutputStream stream) throws IOException {
        super.writeTo(stream);

        stream.write(253);
        stream.write(48);

        // The byte count of the encoded integer is written first, so the reader knows how many
        // bytes to pass back to IntCodec.toInt.
        byte[] intBytes = IntCodec.toBytes(this.transactionId);

        VarIntStreams.writeVarInt(stream, intBytes.length);
        writeBytes(stream, intBytes);

        stream.write(48);

        intBytes = IntCodec.toBytes(this.errorCode);
        VarIntStreams.writeVarInt(stream, intBytes.length);
        writeBytes(stream, intBytes);

        // The tag-64 field is written only for a non-null message, and that includes an empty
        // array.
        if (errorMessage != null) {
            stream.write(64);
            VarIntStreams.writeVarInt(stream, errorMessage.length);
            writeBytes(stream, errorMessage);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte[] getErrorMessage() {
        return errorMessage;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(byte[] errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Appends one sentence per differing field to the base class's report. The cast throws
     * ClassCastException for any other message type, and Arrays.equals treats two null messages as
     * equal.
     */
    public String describeDifferences(GmeMessage message) {
        String inequalities = super.describeDifferences(message);

        TransactionFailureMessage castMessage = (TransactionFailureMessage) message;

        if (castMessage.getErrorCode() != errorCode) {
            inequalities += "Expected error code is " + errorCode + ", actual is " + castMessage.getErrorCode() + ". ";
        }
        if (!java.util.Arrays.equals(castMessage.getErrorMessage(), errorMessage)) {
            inequalities += "Expected error message is " + text(errorMessage) + ", actual is " + text(castMessage.getErrorMessage()) + ". ";
        }
        if (castMessage.getTransactionId() != transactionId) {
            inequalities += "Expected error transaction identifier is " + transactionId + ", actual is " + castMessage.getTransactionId() + ". ";
        }
        return inequalities;
    }

    /**
     * @return the message bytes as text, or null for an absent message
     */
    private static String text(byte[] message) {
        // Converts with the platform default charset.
        return message == null ? null : new String(message);
    }
}

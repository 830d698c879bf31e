package torbeto.mirrim.mir;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import net.rim.utility.formatting.VarIntStreams;

public class TransactionFailureMessage
extends TransactionMessage {

  protected int errorCode;
  protected byte[] errorMessage;
  protected int transactionId;

  public TransactionFailureMessage() {
    super();
    // 253 identifies this message type; writeTo emits the same value after the base header.
    messageType = 253;
  }

  protected void parseBody(DataInputStream in)
  throws MessageParseException, IOException {
    String localClass = "GmeTransactionFailureMessage";
    String localMethod = "parseMessageDependantData";
    boolean hasErrorMessage = false;
    // The body is a run of tag, length, value fields: tag 48 holds an integer, tag 64 the error
    // text. At end of stream read returns -1, which fails the tag check.
    int tag = in.read();
    int length = VarIntStreams.readVarInt(in);
    if (tag != 48 || length < 1) {
      throw new MessageParseException(localClass, localMethod, "Transaction Error Message has missing/invalid transactionId field", getProtocolVersion(), getMessageId(), getMessageFlags(), getSourceAddress(), getTargetAddress());
    }
    // Both integers use tag 48, so only their order tells them apart: transactionId first, then
    // errorCode.
    transactionId = IntCodec.decodeInt(readBytes(in, length));
    tag = in.read();
    length = VarIntStreams.readVarInt(in);
    if (tag != 48 || length < 1) {
      throw new MessageParseException(localClass, localMethod, "Transaction Error Message has missing/invalid errorCode field", getProtocolVersion(), getMessageId(), getMessageFlags(), getSourceAddress(), getTargetAddress());
    }
    errorCode = IntCodec.decodeInt(readBytes(in, length));
    // The error text is optional, but any remaining bytes must form a tag 64 field of length at
    // least 1 or parsing fails.
    if (in.available() > 0) {
      tag = in.read();
      length = VarIntStreams.readVarInt(in);
      if (tag == 64 && length >= 1) {
        errorMessage = readBytes(in, length);
        hasErrorMessage = true;
      }
      if (!hasErrorMessage) {
        throw new MessageParseException(localClass, localMethod, "Transaction Error Message has missing/invalid optional error message", getProtocolVersion(), getMessageId(), getMessageFlags(), getSourceAddress(), getTargetAddress());
      }
    }

  }

  public void validate() {
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("Transaction Failure Message:").append(new String(errorMessage));
    return sb.toString();
  }

  public void writeTo(OutputStream os)
  throws IOException {
    byte[] data;
    super.writeTo(os);
    os.write(253);
    os.write(48);
    data = IntCodec.encodeInt(errorCode);
    VarIntStreams.writeVarInt(os, data.length);
    writeBytes(os, data);
    // A null error message is left out, matching the optional field in parseBody.
    if (errorMessage != null) {
      os.write(64);
      VarIntStreams.writeVarInt(os, errorMessage.length);
      writeBytes(os, errorMessage);
    }
  }

  public int getErrorCode()
  {
    return this.errorCode; }

  public byte[] getErrorMessage(){ return this.errorMessage; }

  public int getTransactionId(){ return this.transactionId; }

  public void setErrorCode(int newErrorCode) {
    this.errorCode = newErrorCode; }

  public void setErrorMessage(byte[] newErrorMessage){ this.errorMessage = newErrorMessage; }

  public void setTransactionId(int newTransactionId){ this.transactionId = newTransactionId; }

  /**
   * comparator must be a TransactionFailureMessage or the cast throws ClassCastException;
   * Arrays.equals counts two null messages as equal.
   */
  public String describeMismatch(TransactionMessage comparator) {
    StringBuffer errorMessage = new StringBuffer();
    errorMessage.append(super.describeMismatch(comparator));
    TransactionFailureMessage targetMessage = (TransactionFailureMessage)comparator;
    if (targetMessage.getErrorCode() != this.errorCode) {
      errorMessage.append("Expected error code is ").append(this.errorCode).append(", actual is ").append(targetMessage.getErrorCode()).append(". ");
    }
    if (!Arrays.equals(targetMessage.getErrorMessage(), this.errorMessage)) {
      errorMessage.append("Expected error message is ").append(new String(this.errorMessage)).append(", actual is ").append(new String(targetMessage.getErrorMessage())).append(". ");
    }
    if (targetMessage.getTransactionId() != this.transactionId) {
      errorMessage.append("Expected error transaction identifier is ").append(this.transactionId).append(", actual is ").append(targetMessage.getTransactionId()).append(". ");
    }
    return errorMessage.toString();
  }
}

/*
 * Base for binary records: subclasses parse themselves through readFields, which each stream or
 * array constructor calls, and serialize through writeFields and toBytes. Equality compares the
 * bytes a subclass stores with setData (empty until set) against the other record's toBytes
 * output, while hashCode stays constant so equal records share a hash.
 */
package torbeto.mirrim.mir;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is the base class for a binary record.
 *
 */

public abstract class BinaryRecord {
  private static int fixedHash = 1000;
  private static byte[] EMPTY = new byte[0];
  private byte[] data;

  public BinaryRecord() {
    data = EMPTY;
  }

  public BinaryRecord(byte[] data) throws IOException {
    // Wraps the array in a stream only so readFields can parse it; the array itself is not stored
    // as data.
    this(new DataInputStream(new ByteArrayInputStream(data)));
  }

  public BinaryRecord(DataInputStream din) throws IOException {
    readFields(din);
  }

  public abstract void readFields(DataInputStream in) throws IOException;
  public abstract void writeFields(DataOutputStream out) throws IOException;
  public abstract byte[] toBytes() throws IOException;
  public abstract boolean isValid();

  protected void setData(byte[] data) {
    this.data = data;
  }

  public boolean equals(Object other) {
    try {
      if (other instanceof BinaryRecord) {
        // This side uses its stored data, not toBytes; an exception from the other's toBytes ends
        // in false.
        byte[] otherBytes = ((BinaryRecord)other).toBytes();

        if (data.length == otherBytes.length) {
          for (int i = data.length - 1; i > -1; i--) {
            if (data[i] != otherBytes[i]) {
              return false;
            }
          }
          return true;
        }
      }
    } catch (Throwable t) {
      // a record that cannot be compared is treated as not equal
    }
    return false;
  }

  protected byte[] getData() {
    return data;
  }

  public int hashCode() {
    // One constant for every instance keeps the hashCode contract whatever equals decides.
    return fixedHash;
  }
}

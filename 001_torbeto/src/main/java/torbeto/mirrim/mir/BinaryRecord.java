package torbeto.mirrim.mir;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base class for records that can be converted to a byte array
 * and read from or written to data streams.
 * 
 */
public abstract class BinaryRecord {

	/**
	 * Convert a record to a byte array
	 * @return byte array holding the record
	 */
	public abstract byte[] toBytes() throws IOException;	

	/**
	 * Read a record from the specified stream, storing data in 
	 * this object
	 * @param dis the stream to read from
	 */
	public abstract void readFields( DataInputStream dis ) throws IOException;
	
	/**
	 * Counterpart of readFields: a written record reads back correctly only if both methods use
	 * the same field order.
	 */
	public abstract void writeFields( DataOutputStream dos ) throws IOException;
	
}

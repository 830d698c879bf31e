package torbeto.mirrim.mir;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base class for payloads that can be constructed from a byte array
 * or data stream and converted back to a byte array.
 * 
 */
public abstract class BinaryPayload {

	//Constant hash code shared by all instances
	private static int HASH_CODE_VALUE = 1000;

	/**
	 * A zero-length array has no elements to change, so one instance is shared by all payloads.
	 */
	private static byte[] EMPTY_BYTES = new byte[0];
	//hold the raw byte data.
	private byte[] data;
	/**
	 * Construct an item from the specified byte data
	 * @param data the byte array to construct the object from
	 * @throws IOException if an error occurs constructing the object 
	 * from the byte array.
	 */
	public BinaryPayload(byte[] data) throws IOException
	{
		//Create a stream that will read the data
		//from the specified array.
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		// readFields is abstract and runs here, before any subclass constructor body or field
		// initializer. A subclass initializer can therefore overwrite what was just read.
		DataInputStream dis = new DataInputStream(bis);
		//Read the fields of the object
		readFields(dis);
	}
	/**
	 * Default constructor.
	 */
	public BinaryPayload()
	{
		//Start with an empty byte array rather than null.
		this.data = EMPTY_BYTES;
	}
	/**
	 * Convert a record to a byte array
	 * @return byte array holding the record
	 */
	public abstract byte[] toBytes() throws IOException;
	

	/**
	 * Determine if the specified object reference refers
	 * to an instance of this object type whose bytes match
	 * the data of this object.
	 * @return true if the objects are equivalent, otherwise false.
	 */
	public boolean equals(Object o)
	{		
		// Any Throwable, including one from the other object's toBytes or from a null data array,
		// makes the result false.
		try
		{
			//Check if the specified object is of this type.
			if(o instanceof BinaryPayload)
			{
				//We will compare the bytes with the bytes of the
				//second object.
				byte[] otherBytes = ((BinaryPayload) o).toBytes();
				//If the bytes are not the same length then we cannot be equivalent.
				if(data.length == otherBytes.length)
				{
					//Compare each byte for equality.
					for(int i = data.length - 1; i > -1; i--)
					{
						if(data[i] != otherBytes[i])
						{
							return false;
						}
					}
					return true;
				}
			}
		}
		catch(Throwable t)
		{
			//Ignorable
		}
		//Either not same class or null or exceptions is considered a not
		//equivalent item
		return false;
	}

    /**
     * @return the data
     */
    protected byte[] getData()
    {
        return data;
    }
	public int hashCode()
	{
		// A constant keeps equal payloads on equal hashes, but every instance lands in the same
		// hash bucket.
		return HASH_CODE_VALUE;
	}
	/**
	 * Determines whether this payload is usable.
	 * @return true if usable, otherwise false.
	 */
	public abstract boolean isValid();

    /**
     * @param data the data to set
     */
    protected void setData(byte[] data)
    {
        this.data = data;
    }

	/**
	 * Construct an item from the specified stream
	 * @param dis the data input stream to read the item from
	 * @throws IOException if an error occurs constructing the object from the stream.
	 */
	public BinaryPayload(DataInputStream dis) throws IOException
	{
		// As with the byte-array constructor, readFields runs before subclass initialisation.
		readFields(dis);
	}

	/**
	 * Read this record from the specified stream
	 * @param dis the stream from which to read the record
	 * @throws IOException
	 */
	public abstract void readFields(DataInputStream dis) throws IOException;
	/**
	 * Write this record to the specified stream
	 * @param dos the stream 
	 * @throws IOException
	 */
	public abstract void writeFields(DataOutputStream dos) throws IOException;
	
}

package torbeto.mirrim.mir;

/**
 * A message identified by sequence number, reference id and type.
 * 
 */
public interface SequencedMessage
{
	/**
	 * Retrieves the sequence number of the message
	 * @return the message sequence number
	 */
	public int getSequenceNumber();
	/**
	 * Retrieves the reference ID of the message
	 * @return the message reference id
	 */
	public int getReferenceId();
	/**
	 * Retrieves the type of message.
	 * @return the message type
	 */
	public int getMessageType();
}

package torbeto.mirrim.mir;

/**
* Defines all of the header keys being used.
*/

public class HeaderKeys extends ProtocolBase
{

	/**
	* a string packet command key; its value is "COMMAND"
	*/
	public static final String COMMAND_KEY = "COMMAND";

	/**
	* the key for a string reference ID; its value is "REFERENCEID"
	*/
	public static final String REFERENCE_ID_KEY = "REFERENCEID";

	/**
	* the key for a string sequence number; its value is "SEQUENCENUMBER"
	*/
	public static final String SEQUENCE_NUMBER_KEY = "SEQUENCENUMBER";

	/**
	* a string packet type key; its value is "TYPE"
	*/
	public static final String TYPE_KEY = "TYPE";

	/**
	* the key of a string source system id; its value is "SOURCEROUTINGPOINT"
	*/
	public static final String SOURCE_ROUTING_POINT_KEY =
		"SOURCEROUTINGPOINT";

	/**
	* the key of a string destination system id; its value is "DESTINATIONROUTINGPOINT"
	*/
	public static final String DESTINATION_ROUTING_POINT_KEY =
		"DESTINATIONROUTINGPOINT";

	/**
	* a string to set whether there are more packets; its value is "MOREFLAG"
	*/
	public static final String MORE_FLAG_KEY = "MOREFLAG";

	/**
	* a string to set whether this message should be acknowledged; its value is "ACKREQUIRED"
	*/
	public static final String ACK_REQUIRED_KEY = "ACKREQUIRED";

	/**
	* a string to set the number of sequence packets; its value is "LASTSEQUENCENUMBER"
	*/
	public static final String LAST_SEQUENCE_NUMBER_KEY = "LASTSEQUENCENUMBER";

	/**
	* a string to set whether a datagram should be acknowledged; its value is "DATAGRAMACKREQUIRED"
	*/
	public static final String DATAGRAM_ACK_REQUIRED_KEY =
		"DATAGRAMACKREQUIRED";

	/**
	* an application specific header; its value is "Dropped"
	*/
	public static final String DROPPED_KEY = "Dropped";

	/**
	 * Unlike the constants above, this is neither final nor initialised: it starts null, any code
	 * may reassign it without synchronization, and every thread sees the same single value.
	 */
	public static String activeKey;

}

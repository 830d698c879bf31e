package net.rim.application;

/**
 *	This class represents an event sent to a service. Currently,
 *	the only event that exists is <code>SERVICE_STOPPED</code>.
 */
public class SCMEvent
		{
	/**
	 *	Indicates that the service should stop.
	 */
	public static final int SERVICE_STOPPED = 1;

	/**
	 * Holds the event type. Only SERVICE_STOPPED is defined, but any int is accepted and returned
	 * unchanged.
	 */
	private int id;

	/**
	 *	Constructs an <code>SCMEvent</code> with the given event type.
	 *
	 *	@param	id int representing the type of SCMEvent.
	 */
	public SCMEvent(int id) {
			this.id = id;
	}

	/**
	 * @return One of the enumerated values.
	 * @see SCMEvent#SERVICE_STOPPED
	 */
	public int getID() {
		return this.id;
	}
}

package torbeto.mirrim.mir;

/**
 * Represents an item that can be configured to expire
 * 
 *
 */
public class ExpiringItem {

	/**
	 * Null until setName is called.
	 */
	protected String name;
	//the number of uses of the item
	protected int count;
	//an optional expiration time; zero means it is not set
	protected long expiry;
	//Whether or not the item is enabled
	protected boolean enabled;
	//Whether or not the item is required
	protected boolean required;
	//Whether or not this item has been activated
	protected boolean active;
	/**
	 * Construct a new expiring item
	 */
	public ExpiringItem()
	{
		// A new item starts inactive, disabled, not required, with no expiry and zero uses.
		this.active = false;
		this.enabled = false;
		this.required = false;
		this.expiry = 0;
		this.count = 0;
	}
	
	/**
	 * Retrieves the name of this item
	 */
	public String getName() {
		return name;
	}

	/**
	 * Retrieves the expiration time of the item.
	 * @return the expiration time expressed as the 
	 * number of milliseconds since 01-01-1970
	 */
	public long getExpiry() {
		return expiry;
	}

	/**
	 * Retrieves the count of uses of the item.
	 * @return the count of uses.
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Retrieves whether or not this item has been 
	 * enabled.
	 * @return true if enabled, otherwise false.
	 */
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Retrieves whether or not this item has been 
	 * activated.
	 * @return true if active, otherwise false.
	 */
	public boolean isActive() {
		return active;
	}
	/**
	 * Retrieves whether or not this item is required.
	 * @return true if this item is required, otherwise false.
	 */
	public boolean isRequired() {
		return required;
	}
	
	/**
	 * Checks the expiry value against the current time.
	 * @return true if an expiry is set and has passed, otherwise false 
	 */
	public boolean isExpired()
	{
		//If the expiry is not set then false is returned
		if(expiry == 0)
		{
			return false;
		}
		//An expiry that has already passed yields true
		if(expiry < System.currentTimeMillis())
		{
			return true;
		}
		return false;
	}

	/**
	 * Sets whether or not this item is enabled.
	 * @param enabled if true the item is considered to be
	 * enabled, otherwise disabled.
 	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Sets whether or not this item has been activated.
	 * @param active if true the item is considered to be
	 * active, otherwise inactive.
 	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Controls whether or not this item is required.
	 * @param required true if this item is required, otherwise false.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}


	/**
	 * Set the name of this item.
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set the expiration time for the item.
	 * @param expiry the expiration time of the item as a number
	 * of milliseconds since 01-01-1970.
	 */
	public void setExpiry(long expiry) {
		// Passing zero clears the expiry, which makes isExpired return false.
		this.expiry = expiry;
	}

	/**
	 * Sets the count of uses for the item.
	 * @param count the new number of uses.
	 */
	public void setCount(int count) {
		// No range check: zero and negative counts are stored as given.
		this.count = count;
	}
}

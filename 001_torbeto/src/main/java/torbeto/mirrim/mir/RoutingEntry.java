package torbeto.mirrim.mir;

import java.io.Serializable;

/**
 * Represents a routing entry.
 * 
 *
 */
public class RoutingEntry implements Serializable {

	/**
	 * Used only by toString; the String constructor splits on ':' instead, so toString output
	 * cannot be fed back into it.
	 */
	protected static final String SEPARATOR = ","; 
	protected String name;
	protected String value;
	protected String domain;
	protected String category;
	/**
	 * Zero until set.
	 */
	protected long timeStamp;

	/**
	 * Default constructor
	 */
	public RoutingEntry()
	{
		
	}
	/**
	 * Constructor that takes a "name:value" string and generates 
	 * a RoutingEntry
	 * @param str
	 */
	public RoutingEntry(String str)
	{
		//Find the colon separator
		int pos = str.indexOf(':');
		// Splits at the first colon only, so "a:b:c" gives name "a" and value "b:c". With no
		// colon, pos is -1 and substring throws StringIndexOutOfBoundsException; a null string
		// throws NullPointerException.
		this.setName(str.substring(0,pos));
		this.setValue(str.substring(pos + 1));
	}
	/**
	 * Retrieves the category that this entry applies to
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Retrieves the name of the entry
	 * @return the name of the entry
	 */
	public String getName() {
		return name;
	}

	/**
	 * Retrieves the value of the entry
	 * @return the value of the entry
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Retrieves the domain that this entry applies to
	 * @return the domain of the entry
	 */
	public String getDomain() {
		return domain;
	}
	
	/**
	 * Retrieves the time of the entry as a timestamp
	 * @return the time stamp as a number of milliseconds since 01-01-1970
	 */
	public long getTimeStamp() {
		return timeStamp;
	}
	/**
	 * Sets the category which this entry applies to.
	 * @param category
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * Set the name of the entry.
	 * @param name the new entry name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the value of the entry
	 * @param value the value to set.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Sets the domain that this entry applies to
	 * @param domain the domain to set.
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * Set the time of the entry.
	 * @param timeStamp the time stamp to set as a number of 
	 * milliseconds since 01-01-1970.
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	public String toString()
	{
	     StringBuffer b = new StringBuffer();
	     // Category is not included, and null fields print as "null". For example, name "mx",
	     // value "10", no domain and time 0 give "mx,10,null,0". Commas inside fields make the
	     // parts ambiguous.
	     b.append(getName()).append(SEPARATOR).append(getValue()).append(SEPARATOR).append(getDomain()).append(SEPARATOR).append(getTimeStamp());
	     return b.toString();
	}
}

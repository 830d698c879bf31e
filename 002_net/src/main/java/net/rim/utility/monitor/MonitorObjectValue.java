package net.rim.utility.monitor;

/**
 * The value of a monitor variable, as an SQL literal and as text.
 */
public interface MonitorObjectValue {

    /**
     * Returns the value as an SQL literal.
     */
    public String getValueSQLString();

    /**
     * Returns the value as text.
     */
    public String stringValue();
}

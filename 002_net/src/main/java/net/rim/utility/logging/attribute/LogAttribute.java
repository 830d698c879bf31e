package net.rim.utility.logging.attribute;

/**
 * A value that writes itself into a log line.
 */
public interface LogAttribute {
    public void appendTo(StringBuffer buffer);
}

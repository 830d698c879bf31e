package net.rim.utility.monitor;

/**
 * The type of a monitor variable whose value is derived from others.
 */
public interface MonitorAnalyticalObject {
}

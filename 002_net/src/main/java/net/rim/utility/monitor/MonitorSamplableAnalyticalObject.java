package net.rim.utility.monitor;

/**
 * The type of a derived monitor variable that also keeps samples.
 */
public interface MonitorSamplableAnalyticalObject extends MonitorAnalyticalObject {
}

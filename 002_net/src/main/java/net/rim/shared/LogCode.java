package net.rim.shared;

/**
 * Marker for classes that log through the shared loggers.
 */
public interface LogCode {
}

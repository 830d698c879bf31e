package net.rim.shared.management;

/**
 * Thrown when a managed object cannot be created, acquired or released.
 */
public class ManagementException extends Exception {
    public ManagementException(String message) {
        super(message);
    }
}

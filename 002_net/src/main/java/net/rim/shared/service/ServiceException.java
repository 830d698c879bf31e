package net.rim.shared.service;

/**
 * Thrown when a service cannot be acquired, started or used.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}

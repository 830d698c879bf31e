package net.rim.application;

/**
 * An application the control listener starts and stops.
 */
public interface Application {
    public void start();

    public void stop();
}

package net.rim.service;

import java.io.InterruptedIOException;
import java.util.Vector;

/**
 * The reading side of an object pipe between two services: objects come out in the order the
 * connected ServiceToServicePipedOutputStream wrote them.
 */
public class ServiceToServicePipedInputStream {
    private Vector objects = new Vector();

    /**
     * Called by the connected output stream: queues an object for the reader.
     */
    synchronized void receive(Object object) {
        objects.addElement(object);
        notifyAll();
    }

    /**
     * Reads the next object, waiting until one is written.
     *
     * @throws InterruptedIOException if the reading thread is interrupted while it waits
     */
    public synchronized Object readObject()
        throws InterruptedIOException {
        while (objects.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException("readObject interrupted");
            }
        }

        Object object = objects.firstElement();
        objects.removeElementAt(0);

        return object;
    }
}

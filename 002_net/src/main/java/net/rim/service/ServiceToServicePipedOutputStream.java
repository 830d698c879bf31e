package net.rim.service;

import java.io.IOException;

/**
 * The writing side of an object pipe between two services: each object written is read, in
 * order, from the connected ServiceToServicePipedInputStream.
 */
public class ServiceToServicePipedOutputStream {
    private ServiceToServicePipedInputStream sink;

    public ServiceToServicePipedOutputStream(ServiceToServicePipedInputStream sink) {
        this.sink = sink;
    }

    /**
     * Writes an object to the pipe; it does not wait for the reader.
     */
    public void writeObject(Object object)
        throws IOException {
        sink.receive(object);
    }
}

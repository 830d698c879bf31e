package net.rim.service;

import java.io.IOException;

/**
 * Abstract super class for all the server implemented IN streams.
 * Use the factory method to create a Filter for sending and receiving packets.
 * Use the readPacket() method to read packets from stream.
 *
 */
public abstract class ServiceToServiceFilterInputStream extends ServiceToServiceFilterStream {
    private ServiceToServicePipedInputStream pipedInputStream;
    private String sourceServiceId;
    private String destinationServiceId;

    /**
     * Creates a new ServiceToServiceFilterInputStream object
     */
    public ServiceToServiceFilterInputStream() {
        super();
    }

    /**
     * Reads a packet from the filter stream.
     *
     * @throws IOException if an I/O error occurs.
     */
    public abstract Object readPacket()
        throws IOException;

    /**
     * creates a ServiceToServiceFilterInputStream object corresponding to the streamIndex.
     * Also sets the source and destination Ids
     *
     * @return the stream, or null if the created stream is not an IN stream
     */
    public static ServiceToServiceFilterInputStream create(Service me,
        Object otherService, int streamIndex) {
        ServiceToServiceFilterStream stream = ServiceToServiceFilterStream.createFilterStream(me,
                otherService, true, streamIndex);

        if (stream instanceof ServiceToServiceFilterInputStream) {
            ServiceToServiceFilterInputStream psfis = (ServiceToServiceFilterInputStream) stream;
            psfis.setSourceServiceId((String) otherService);
            psfis.setDestinationServiceId(me.getServiceID());

            return psfis;
        } else {
            return null;
        }
    }

    public String getDestinationServiceId() {
        return destinationServiceId;
    }

    public ServiceToServicePipedInputStream getServiceToServicePipedInputStream() {
        return pipedInputStream;
    }

    public String getSourceServiceId() {
        return sourceServiceId;
    }

    public void setDestinationServiceId(String string) {
        destinationServiceId = string;
    }

    public void setServiceToServicePipedInputStream(ServiceToServicePipedInputStream inputStream) {
        pipedInputStream = inputStream;
    }

    public void setSourceServiceId(String string) {
        sourceServiceId = string;
    }
}

package net.rim.service;

import java.io.IOException;

import shared.runtime.util.Resources;

/**
 * Abstract super class for all the server implemented OUT streams.
 * Use the factory method to create a Filter for sending and receiving packets.
 * Use the writePacket() method to write packets to the stream.
 *
 */
public abstract class ServiceToServiceFilterOutputStream extends ServiceToServiceFilterStream {
    private String destinationServiceId;
    private String sourceServiceId;
    private ServiceToServicePipedOutputStream pipedOutputStream;

    /**
     * Creates a new ServiceToServiceFilterOutputStream object
     */
    public ServiceToServiceFilterOutputStream()
        throws Throwable {
        super();
    }

    /**
     * creates a ServiceToServiceFilterOutputStream object corresponding to the streamIndex.
     * Also sets the source and destination Ids.
     *
     * @throws Throwable if the created stream is not an OUT stream
     */
    public static ServiceToServiceFilterOutputStream create(Service me,
        Object otherService, int streamIndex)
        throws Throwable {
        ServiceToServiceFilterStream stream = ServiceToServiceFilterStream.createFilterStream(me,
                otherService, false, streamIndex);

        if (stream instanceof ServiceToServiceFilterOutputStream) {
            ServiceToServiceFilterOutputStream psfos = (ServiceToServiceFilterOutputStream) stream;
            psfos.setDestinationServiceId((String) otherService);
            psfos.setSourceServiceId(me.getServiceID());

            return psfos;
        } else {
            throw new Throwable(" " + Resources.getString("CLASS_NOT_INSTANCEOF_1") + " "
                + stream.getClass() + " "
                + Resources.getString("CLASS_NOT_INSTANCEOF_2")
                + " ServiceToServiceFilterOutputStream");
        }
    }

    public String getDestinationServiceId() {
        return destinationServiceId;
    }

    public ServiceToServicePipedOutputStream getServiceToServicePipedOutputStream() {
        return pipedOutputStream;
    }

    public String getSourceServiceId() {
        return sourceServiceId;
    }

    public void setDestinationServiceId(String string) {
        destinationServiceId = string;
    }

    public void setServiceToServicePipedOutputStream(ServiceToServicePipedOutputStream
        outputStream) {
        pipedOutputStream = outputStream;
    }

    public void setSourceServiceId(String string) {
        sourceServiceId = string;
    }

    /**
     * Write a Packet to the Filter
     *
     * @param o An abject to be written to the filter
     */
    public abstract void writePacket(Object o)
        throws IOException;
}

package net.rim.service;

/**
 * One service's end of an object pipe to another service: the stream it reads what the other
 * service writes, and the stream it writes what the other service reads.
 */
public class PipeEnd {
    private ServiceToServicePipedInputStream inputStream;
    private ServiceToServicePipedOutputStream outputStream;

    public PipeEnd(ServiceToServicePipedInputStream inputStream,
        ServiceToServicePipedOutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    /**
     * Creates the two ends of a pipe: what one end writes, the other end reads, in order.
     */
    public static PipeEnd[] createPair() {
        ServiceToServicePipedInputStream firstIn = new ServiceToServicePipedInputStream();
        ServiceToServicePipedInputStream secondIn = new ServiceToServicePipedInputStream();

        return new PipeEnd[] {
            new PipeEnd(firstIn, new ServiceToServicePipedOutputStream(secondIn)),
            new PipeEnd(secondIn, new ServiceToServicePipedOutputStream(firstIn))
        };
    }

    public ServiceToServicePipedInputStream getServiceToServicePipedInputStream() {
        return inputStream;
    }

    public ServiceToServicePipedOutputStream getServiceToServicePipedOutputStream() {
        return outputStream;
    }
}

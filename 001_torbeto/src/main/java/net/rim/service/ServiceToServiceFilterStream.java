package net.rim.service;

import java.util.Hashtable;

import shared.runtime.util.Resources;

/**
 * Filters a Communication between 2 services.
 * Services wanting to intercept communication from one service to another must extend
 * the ServiceToServiceFilterInputStream.
 * Services wanting to intercept communication with another service must extend
 * the ServiceToServiceFilterOutputStream.
 *
 * Filter classes are looked up by the own service id, the other service id,
 * the direction (IN/OUT) and the stream index.
 */
public abstract class ServiceToServiceFilterStream {
    private static Hashtable classTable = null;

    /**
     * Creates the filter stream and attaches it to the pipe between the two services.
     *
     * @return the stream, or null if it could not be created
     */
    protected static ServiceToServiceFilterStream createFilterStream(Service me,
        Object otherService, boolean isInput, int streamIndex) {
        try {
            Class streamClass = lookupStreamClass(me, otherService, isInput,
                    streamIndex);

            if (streamClass != null) {
                Object obj = streamClass.newInstance();
                PipeEnd pe = null;

                if (obj instanceof ServiceToServiceFilterInputStream) {
                    if (me.isServiceLower(otherService)) {
                        pe = me.getPipeEndOfLowerService(otherService);
                    } else {
                        pe = me.getPipeEndOfHigherService(otherService);
                    }

                    if (pe != null) {
                        ((ServiceToServiceFilterInputStream) obj).setServiceToServicePipedInputStream(pe.getServiceToServicePipedInputStream());
                        pe = null;

                        return (ServiceToServiceFilterStream) obj;
                    } else {
                        throw new Throwable("Pipe to between "
                            + me.getServiceID()
                            + " and Service " + otherService
                            + " does not exist");
                    }
                } else if (obj instanceof ServiceToServiceFilterOutputStream) {
                    if (me.isServiceLower(otherService)) {
                        pe = me.getPipeEndOfLowerService(otherService);
                    } else {
                        pe = me.getPipeEndOfHigherService(otherService);
                    }

                    if (pe != null) {
                        ((ServiceToServiceFilterOutputStream) obj).setServiceToServicePipedOutputStream(pe.getServiceToServicePipedOutputStream());
                        pe = null;

                        return (ServiceToServiceFilterStream) obj;
                    } else {
                        throw new Throwable("Pipe to between "
                            + me.getServiceID()
                            + " and Service " + otherService
                            + " does not exist");
                    }
                } else {
                    throw new Throwable("The required stream is not an instance of"
                        + " IN/OUT filter streams");
                }
            } else {
                throw new Throwable(" The requiested FilterService is not defined"
                    + " in configuration file");
            }
        } catch (Throwable t) {
            t.printStackTrace();

            return null;
        }
    }

    private static Class lookupStreamClass(Service me, Object otherService,
        boolean isInput, int streamIndex) {
        if (classTable == null) {
            try {
                classTable = createClassTable();
            } catch (Throwable t) {
                Resources.logException(t);
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append(me.getServiceID()).append((String) otherService).append(isInput
            ? "IN" : "OUT").append(streamIndex);

        return (Class) classTable.get(sb.toString());
    }

    protected static synchronized Hashtable createClassTable() {
        return new FilterClassTable();
    }
}

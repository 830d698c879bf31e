package net.rim.service;

import java.util.Hashtable;
import java.util.Properties;

/**
 * A layer service (IPPP, GME, MDP, GPAK, ...): its id, its properties, and the higher and lower
 * services it is joined to, each by a pair of object pipes. ServiceConfig creates it by class name.
 */
public class Service {
    private String serviceId;
    private Properties properties;

    /** Pipe ends of this service, keyed by the id of the service at the other end. */
    private Hashtable higherPipeEnds = new Hashtable();
    private Hashtable lowerPipeEnds = new Hashtable();

    /** The joined services themselves, keyed by their id. */
    private Hashtable higherServices = new Hashtable();
    private Hashtable lowerServices = new Hashtable();

    /** Named extra pipe ends, keyed by the other service's id, then by name. */
    private Hashtable virtualPipeEnds = new Hashtable();

    public Service() {
    }

    /**
     * Joins a higher and a lower service: creates the pair of pipes between them, so that what
     * one writes on its pipe end the other reads on its own.
     */
    public static void join(Service higher, Service lower) {
        PipeEnd[] ends = PipeEnd.createPair();
        synchronized (lower) {
            higher.lowerServices.put(lower.getServiceID(), lower);
            higher.lowerPipeEnds.put(lower.getServiceID(), ends[0]);
            lower.higherServices.put(higher.getServiceID(), higher);
            lower.higherPipeEnds.put(higher.getServiceID(), ends[1]);
        }
    }

    public String getServiceID() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public boolean isServiceLower(Object serviceId) {
        return lowerPipeEnds.containsKey(serviceId);
    }

    public boolean isServiceHigher(Object serviceId) {
        return higherPipeEnds.containsKey(serviceId);
    }

    /**
     * @return this service's end of the pipe to the given lower service, or null if not joined
     */
    public PipeEnd getPipeEndOfLowerService(Object serviceId) {
        return (PipeEnd) lowerPipeEnds.get(serviceId);
    }

    /**
     * @return this service's end of the pipe to the given higher service, or null if not joined
     */
    public PipeEnd getPipeEndOfHigherService(Object serviceId) {
        return (PipeEnd) higherPipeEnds.get(serviceId);
    }

    /**
     * A named extra pipe to a lower service; the lower service gets the other end from
     * getVirtualPipeEndOfHigherService with this service's id and the same name.
     *
     * @return this service's end, or null if the service is not joined below this one
     */
    public PipeEnd getVirtualPipeEndOfLowerService(String serviceId, String name) {
        Service lower = (Service) lowerServices.get(serviceId);
        return lower == null ? null : virtualPipeEnd(this, lower, true, name);
    }

    /**
     * A named extra pipe to a higher service (see getVirtualPipeEndOfLowerService).
     *
     * @return this service's end, or null if the service is not joined above this one
     */
    public PipeEnd getVirtualPipeEndOfHigherService(String serviceId, String name) {
        Service higher = (Service) higherServices.get(serviceId);
        return higher == null ? null : virtualPipeEnd(higher, this, false, name);
    }

    /**
     * Gives the higher or the lower end of the named pipe between the two services, creating
     * both ends the first time either side asks.
     */
    private static PipeEnd virtualPipeEnd(Service higher, Service lower, boolean higherEnd,
        String name) {
        synchronized (lower) {
            Hashtable higherNames = higher.virtualNames(lower.getServiceID());
            Hashtable lowerNames = lower.virtualNames(higher.getServiceID());
            if (!higherNames.containsKey(name)) {
                PipeEnd[] ends = PipeEnd.createPair();
                higherNames.put(name, ends[0]);
                lowerNames.put(name, ends[1]);
            }
            return (PipeEnd) (higherEnd ? higherNames : lowerNames).get(name);
        }
    }

    private Hashtable virtualNames(String serviceId) {
        Hashtable names = (Hashtable) virtualPipeEnds.get(serviceId);
        if (names == null) {
            names = new Hashtable();
            virtualPipeEnds.put(serviceId, names);
        }
        return names;
    }
}

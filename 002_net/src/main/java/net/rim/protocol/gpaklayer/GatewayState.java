/*
 * Holds gateway-wide state in static fields: three flags and a service, plus five tables read
 * through getters and replaced through setters. Every accessor is static, so all code in the
 * process shares one copy. The flags start false and the tables and service start null, so the
 * setters must install them before the getters return usable values.
 */
package net.rim.protocol.gpaklayer;

import java.util.Hashtable;

import net.rim.service.Service;

public class GatewayState {
    private static boolean connected = false;

    private static boolean enabled = false;

    private static boolean started = false;

    private static Service service;

    /**
     * Getters hand out the stored Hashtable itself, so changes made through a returned table are
     * seen by every other caller.
     */
    private static Hashtable pendingRequests;

    private static Hashtable incoming;

    private static Hashtable outgoing;

    private static Hashtable listeners;

    private static Hashtable subscriptions;

    /**
     * Instances carry nothing; all state lives in the static fields.
     */
    public GatewayState(){
    }

    public static Hashtable getPendingRequests() {
        return pendingRequests;
    }
    public static Hashtable getOutgoing() {
        return outgoing;
    }
    public static Hashtable getIncoming() {
        return incoming;
    }
    public static Hashtable getListeners() {
        return listeners;
    }
    public static Hashtable getSubscriptions() {
        return subscriptions;
    }
    public static Service getService() {
        return service;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isConnected() {
        return connected;
    }
    public static boolean isStarted() {
		return started;
	}

    public static void setPendingRequests(Hashtable pendingRequests) {
        GatewayState.pendingRequests = pendingRequests;
    }
    public static void setOutgoing(Hashtable outgoing) {
        GatewayState.outgoing = outgoing;
    }
    public static void setIncoming(Hashtable incoming) {
        GatewayState.incoming = incoming;
    }
    public static void setEnabled(boolean enabled) {
        GatewayState.enabled = enabled;
    }
    public static void setConnected(boolean connected) {
        GatewayState.connected = connected;
    }
    public static void setStarted(boolean started) {
        GatewayState.started = started;
    }
    public static void setListeners(Hashtable listeners) {
        GatewayState.listeners = listeners;
    }
    public static void setSubscriptions(Hashtable subscriptions) {
        GatewayState.subscriptions = subscriptions;
    }
    public static void setService(Service service) {
        GatewayState.service = service;
    }
}

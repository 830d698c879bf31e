package net.rim.shared.service.monitor;

import net.rim.shared.service.Service;
import net.rim.utility.monitor.MonitorObject;

/**
 * The monitor service: holds the application's monitor variables by name.
 */
public interface MonitorService extends Service {

    public static final String SERVICE_NAME = "Monitor";

    /**
     * Returns the monitor variable of the given name, or null.
     */
    public MonitorObject getMonitorProperty(String name);

    /**
     * Adds a monitor variable, replacing one of the same name.
     */
    public void addMonitorProperty(MonitorObject monitorObject);
}

/*
 * Base for monitor properties: each has an optional name, reports its current value and can read a
 * value back from a result set column.
 */
package net.rim.utility.monitor;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class MonitorObject {
    private String name;

    protected MonitorObject(String string) {
        this.name = string;
    }

    protected MonitorObject() {
        this.name = null;
    }

    public abstract MonitorObjectValue getMonitorObjectValue();

    public abstract MonitorObjectValue extractValueFromResultSet(ResultSet resultSet, int columnIndex) throws SQLException;

    public String getName() {
        return this.name;
    }

    /**
     * The view getters return null unless overridden; appendSampledValues skips any property whose
     * samplable view is null.
     */
    public MonitorSamplableObject getMonitorSamplableObject() {
        return null;
    }

    public MonitorAnalyticalObject getMonitorAnalyticalObject() {
        return null;
    }

    public MonitorSamplableAnalyticalObject getMonitorSamplableAnalyticalObject() {
        return null;
    }
}

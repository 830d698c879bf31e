/*
 * Collects monitor database table and column names and monitor property names, and builds the
 * sampled-statistics part of an MDSminuteStat INSERT. appendSampledValues gets the Monitor service
 * from the service broker and looks up each sampled property name in turn. When a property offers
 * a samplable view, its name goes into the column buffer and its total over the given range into
 * the value buffer. Properties that are missing or not samplable are skipped in both buffers, so
 * columns and values stay paired.
 */
package net.rim.utility.monitor;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.shared.service.monitor.MonitorService;

import torbeto.mirrim.mir.ErrorLog;

public class MonitorStatisticsHelper {
    /**
     * Table and column names of the event map, which pairs an event id with its name and
     * description format.
     */
    public static final String EVENT_MAP_TABLE = "MDSEventMap";
    public static final String EVENT_MAP_EVENT_ID = "eventId";
    public static final String EVENT_MAP_EVENT_NAME = "eventName";
    public static final String EVENT_MAP_DESCRIPTION_FORMAT = "eventDescriptionFormat";
    /**
     * Table and columns of the event log, keyed by event time and event id.
     */
    public static final String EVENT_LOG_TABLE = "MDSEventLog";
    public static final String EVENT_LOG_TIME = "eventTime";
    public static final String EVENT_LOG_EVENT_ID = "eventId";
    public static final String EVENT_LOG_DESCRIPTION = "eventDescription";
    /**
     * Configuration table, and the key under which the database cycle timer is stored.
     */
    public static final String CONFIG_TABLE = "MDSConfig";
    public static final String DB_CYCLE_TIMER_KEY = "DBCycleTimer";
    public static final String BES_ID_COLUMN = "BesID";
    /**
     * Per-interval statistics table; rows written there start with the TimeInterval and BesID
     * columns.
     */
    public static final String MINUTE_STAT_TABLE = "MDSminuteStat";
    public static final String BES_SERVER_NAME_COLUMN = "BESServerName";
    public static final String TIME_INTERVAL_COLUMN = "TimeInterval";
    /**
     * Monitor property names; those listed in SAMPLED_PROPERTY_NAMES are also used unchanged as
     * MDSminuteStat column names.
     */
    public static final String DEVICE_CONNECTIONS = "DeviceConnections";
    public static final String PUSH_CONNECTIONS = "PushConnections";
    public static final String REFUSED_PACKETS = "RefusedPackets";
    public static final String INVALID_PACKETS = "InvalidPackets";
    public static final String CONNECTION_SUCCESS = "ConnectionSuccess";
    public static final String CONNECTION_FAILURE = "ConnectionFailure";
    public static final String CONNECTION_TRUNCATED = "ConnectionTruncated";
    public static final String AUTHORIZATION_SUCCESS = "AuthorizationSuccess";
    public static final String AUTHORIZATION_FAILURE = "AuthorizationFailure";
    public static final String AUTHORIZATION_EXCEPTION = "AuthorizationException";
    public static final String DEVICE_AUTHENTICATION_FAILURE = "DeviceAuthenticationFailure";
    public static final String XML_TRANSCODED = "XMLTranscoded";
    public static final String WMLS_TRANSCODED = "WMLSTranscoded";
    public static final String CONNECTED_TO_BES = "ConnectedToBES";
    /**
     * Only the Total, Max and Avg packet-size names are sampled; this name and its push
     * counterpart are not in the sampled list.
     */
    public static final String DEVICE_PACKET_SIZE = "PacketSizeOfDeviceConnections";
    public static final String DEVICE_TOTAL_PACKET_SIZE = "TotalPacketSizeOfDeviceConnections";
    public static final String DEVICE_MAX_PACKET_SIZE = "MaxPacketSizeOfDeviceConnections";
    public static final String DEVICE_AVG_PACKET_SIZE = "AvgPacketSizeOfDeviceConnections";
    public static final String PUSH_PACKET_SIZE = "PacketSizeOfPushConnections";
    public static final String PUSH_TOTAL_PACKET_SIZE = "TotalPacketSizeOfPushConnections";
    public static final String PUSH_MAX_PACKET_SIZE = "MaxPacketSizeOfPushConnections";
    public static final String PUSH_AVG_PACKET_SIZE = "AvgPacketSizeOfPushConnections";
    /**
     * The connection state, last attempt, start date and build properties are not in the sampled
     * list.
     */
    public static final String LAST_CONNECTION_ATTEMPT = "LastConnectionAttempt";
    public static final String DATE_MDS_STARTED = "DateMDSStarted";
    public static final String BUILD_NUMBER = "BuildNumber";
    public static final String BUILD_VERSION = "BuildVersion";
    public static final String BUILD_DATE = "BuildDate";
    public static final String JDBC_SESSIONS = "JDBC_SESSIONS";
    public static final String JDBC_PRIORITY_SESSIONS = "JDBC_PRIORITY_SESSIONS";
    /**
     * The array length must match the number of assignments in the static block below, 19 here;
     * adding a name without growing the array makes class initialization fail. The order of the
     * names sets the column order of every statistics INSERT.
     */
    private static String[] SAMPLED_PROPERTY_NAMES = new String[19];

    static {
        int n = 0;
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "DeviceConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "PushConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "TotalPacketSizeOfDeviceConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "MaxPacketSizeOfDeviceConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "AvgPacketSizeOfDeviceConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "TotalPacketSizeOfPushConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "MaxPacketSizeOfPushConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "AvgPacketSizeOfPushConnections";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "RefusedPackets";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "InvalidPackets";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "ConnectionSuccess";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "ConnectionFailure";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "ConnectionTruncated";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "AuthorizationSuccess";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "AuthorizationFailure";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "AuthorizationException";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "DeviceAuthenticationFailure";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "XMLTranscoded";
        MonitorStatisticsHelper.SAMPLED_PROPERTY_NAMES[n++] = "WMLSTranscoded";
    }

    /**
     * Returns the names of the sampled variables, one column each in MDSminuteStat.
     */
    public static String[] getSampledPropertyNames() {
        // A copy is returned so callers cannot change the shared list that appendSampledValues
        // reads.
        return SAMPLED_PROPERTY_NAMES.clone();
    }

    public static void appendSampledValues(StringBuffer columns, StringBuffer values, long from, long to) {
        try {
            MonitorService monitorService = (MonitorService)IPProxyServiceApplication.getServiceBroker().acquireService("Monitor");
            MonitorSamplableObject monitorSamplableObject = null;
            for (int i = 0; i < SAMPLED_PROPERTY_NAMES.length; ++i) {
                MonitorObject monitorObject = monitorService.getMonitorProperty(SAMPLED_PROPERTY_NAMES[i]);
                // The assignment inside the condition keeps the samplable view for the append
                // below; a null property or null view skips this name in both buffers.
                if (monitorObject == null || (monitorSamplableObject = monitorObject.getMonitorSamplableObject()) == null) continue;
                columns.append(", " + SAMPLED_PROPERTY_NAMES[i]);
                // Each value is the TOTAL operation over from to to, rendered as SQL text, so both
                // buffers gain exactly one entry per kept name.
                values.append(", " + monitorSamplableObject.performSamplableOperation(from, to, MonitorSamplableObject.OPERATION_TOTAL).getValueSQLString());
            }
            IPProxyServiceApplication.getServiceBroker().releaseService("Monitor", monitorService);
        }
        catch (Throwable throwable) {
            // Errors are logged and not rethrown; the buffers keep any pairs appended before the
            // failure, and the caller carries on with them.
            ErrorLog.log(throwable.toString());
        }
    }
}

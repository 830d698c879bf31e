-- Schema of the JDBC and Monitor services (H2). Create it once on the database that
-- Database.url names, e.g. with H2's RunScript tool (see README.md).

-- One row per minute and server: the sampled monitor variables over that minute
-- (MonitorStatisticsHelper's sampled list, one column each).
CREATE TABLE IF NOT EXISTS MDSminuteStat (
    TimeInterval TIMESTAMP NOT NULL,
    BesID VARCHAR(255),
    DeviceConnections BIGINT,
    PushConnections BIGINT,
    TotalPacketSizeOfDeviceConnections BIGINT,
    MaxPacketSizeOfDeviceConnections BIGINT,
    AvgPacketSizeOfDeviceConnections BIGINT,
    TotalPacketSizeOfPushConnections BIGINT,
    MaxPacketSizeOfPushConnections BIGINT,
    AvgPacketSizeOfPushConnections BIGINT,
    RefusedPackets BIGINT,
    InvalidPackets BIGINT,
    ConnectionSuccess BIGINT,
    ConnectionFailure BIGINT,
    ConnectionTruncated BIGINT,
    AuthorizationSuccess BIGINT,
    AuthorizationFailure BIGINT,
    AuthorizationException BIGINT,
    DeviceAuthenticationFailure BIGINT,
    XMLTranscoded BIGINT,
    WMLSTranscoded BIGINT
);

-- The stored configuration of the Admin service: one row per parameter name with its
-- value (paramValue, as VALUE is a reserved word in H2).
CREATE TABLE IF NOT EXISTS MDSConfig (
    paramName VARCHAR(255) NOT NULL PRIMARY KEY,
    paramValue VARCHAR(4000) NOT NULL
);

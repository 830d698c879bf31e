package net.rim.shared.service.log;

/**
 * Source of the time a log target stamps its lines with.
 */
interface LogClock {

    /**
     * @return the current time in milliseconds since 1970.
     */
    public long currentTimeMillis();
}

package net.rim.shared.service.log;

/**
 * The log clock that reads the system time.
 */
class SystemLogClock implements LogClock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

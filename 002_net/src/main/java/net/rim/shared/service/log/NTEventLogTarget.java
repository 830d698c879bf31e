package net.rim.shared.service.log;

import ntevent.NTEventLog;

/**
 * Log target that reports each record as an event of the source "LOG" to the operating
 * system's event log (errors as error events, warnings as warning events, the rest as
 * information). This machine has no such log: the stand-in stubs/ntevent/NTEventLog receives
 * the events.
 */
class NTEventLogTarget extends LogTarget {
    private int handle;

    NTEventLogTarget() {
        super(LogConstants.LOG_WARNING);
    }

    public void open() {
        if (!isOpen()) {
            handle = NTEventLog.registerEventSource("LOG");
            super.open();
        }
    }

    public void close() {
        super.close();
        if (handle != 0) {
            NTEventLog.deregisterEventSource(handle);
            handle = 0;
        }
    }

    protected void sendLine(int level, String text) {
        int type = level <= LogConstants.LOG_ERROR ? NTEventLog.EVENTLOG_ERROR_TYPE
                : level == LogConstants.LOG_WARNING ? NTEventLog.EVENTLOG_WARNING_TYPE
                : NTEventLog.EVENTLOG_INFORMATION_TYPE;
        NTEventLog.reportEvent(handle, type, stamp(text));
    }
}

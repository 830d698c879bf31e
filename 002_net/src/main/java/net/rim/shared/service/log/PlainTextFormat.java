package net.rim.shared.service.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a record as one text line ("time recordHeader[LEVEL] message"), followed by the
 * stack trace of its throwable; the header is the log header line.
 */
class PlainTextFormat implements LogFormat {
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public StringBuffer getHeader() {
        StringBuffer header = new StringBuffer();
        if (LogTarget.logHeader != null && LogTarget.logHeader.length() > 0) {
            header.append(LogTarget.logHeader).append(NEWLINE);
        }
        return header;
    }

    public StringBuffer getFooter() {
        return new StringBuffer();
    }

    public StringBuffer formatRecord(LogRecord record) {
        StringBuffer text = new StringBuffer(BUFFER_SIZE);
        text.append(timeFormat.format(new Date(record.getTime()))).append(' ');
        text.append(LogTarget.recordHeader);
        text.append('[').append(record.getLevelName()).append("] ").append(record.getMessage());
        text.append(NEWLINE);
        if (record.getThrowable() != null) {
            text.append(record.getStackTrace());
        }
        return text;
    }

    public boolean isEnabled() {
        return true;
    }
}

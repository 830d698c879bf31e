/*
 * Turns log records into rows of an HTML table: getHeader opens the page and a three-column table
 * with a heading row, formatRecord gives one row per record, and getFooter closes what the header
 * opened, so a writer emits header, rows, then footer.
 */
package net.rim.shared.service.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a record as a row of an HTML table (time, level, message and the stack trace of its
 * throwable); header and footer open and close the page and the table.
 */
class HtmlFormat implements LogFormat {
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public StringBuffer getHeader() {
        StringBuffer header = new StringBuffer();
        header.append("<html>").append(NEWLINE);
        header.append("<head><title>Log</title></head>").append(NEWLINE);
        header.append("<body>").append(NEWLINE);
        header.append("<table border=\"1\">").append(NEWLINE);
        header.append("<tr><th>Time</th><th>Level</th><th>Message</th></tr>").append(NEWLINE);
        return header;
    }

    public StringBuffer getFooter() {
        StringBuffer footer = new StringBuffer();
        footer.append("</table>").append(NEWLINE);
        footer.append("</body>").append(NEWLINE);
        footer.append("</html>").append(NEWLINE);
        return footer;
    }

    public StringBuffer formatRecord(LogRecord record) {
        StringBuffer row = new StringBuffer(BUFFER_SIZE);
        row.append("<tr><td>").append(timeFormat.format(new Date(record.getTime())));
        row.append("</td><td>").append(record.getLevelName());
        // Message and stack trace pass through XmlFormat.escape, so markup characters in them show
        // as text; a null message becomes an empty cell.
        row.append("</td><td>").append(XmlFormat.escape(record.getMessage()));
        if (record.getThrowable() != null) {
            // The trace stays in the message cell, inside pre, so its line breaks are kept.
            row.append("<pre>").append(XmlFormat.escape(record.getStackTrace())).append("</pre>");
        }
        row.append("</td></tr>").append(NEWLINE);
        return row;
    }

    public boolean isEnabled() {
        return true;
    }
}

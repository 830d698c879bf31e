package net.rim.shared.service.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a record as a record element of an XML log document
 * (&lt;record time="..." level="..."&gt;&lt;message&gt;...&lt;/message&gt;&lt;/record&gt;, with a
 * throwable element for the stack trace); header and footer open and close the log element.
 * When a directory is set, the header names the stylesheet log.xsl in it.
 */
class XmlFormat implements LogFormat {
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    private String directory;

    /**
     * @param directory the directory of the stylesheet.
     */
    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public StringBuffer getHeader() {
        StringBuffer header = new StringBuffer();
        header.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(NEWLINE);
        if (directory != null) {
            // The stylesheet reference is a URL, so its separators are slashes.
            header.append("<?xml-stylesheet type=\"text/xsl\" href=\"");
            header.append(escape(directory.replace('\\', '/') + "/log.xsl")).append("\"?>").append(NEWLINE);
        }
        header.append("<log>").append(NEWLINE);
        return header;
    }

    public StringBuffer getFooter() {
        return new StringBuffer("</log>").append(NEWLINE);
    }

    public StringBuffer formatRecord(LogRecord record) {
        StringBuffer element = new StringBuffer(BUFFER_SIZE);
        element.append("<record time=\"").append(timeFormat.format(new Date(record.getTime())));
        element.append("\" level=\"").append(record.getLevelName()).append("\">");
        element.append("<message>").append(escape(record.getMessage())).append("</message>");
        if (record.getThrowable() != null) {
            element.append("<throwable>").append(escape(record.getStackTrace())).append("</throwable>");
        }
        element.append("</record>").append(NEWLINE);
        return element;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * @return the text with the XML (and HTML) markup characters replaced by entities.
     */
    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&':
                escaped.append("&amp;");
                break;
            case '<':
                escaped.append("&lt;");
                break;
            case '>':
                escaped.append("&gt;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}

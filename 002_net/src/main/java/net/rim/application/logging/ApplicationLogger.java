package net.rim.application.logging;

import net.rim.utility.logging.attribute.PaneLogAttribute;

/**
 * The application's logger: every facade forwards here. Lines are written to standard error as
 * "[tag] message".
 */
public class ApplicationLogger {

    public static void log(int level, String tag, String message) {
        System.err.println("[" + tag + "] " + message);
    }

    public static void logPaneAttribute(String tag, PaneLogAttribute attribute) {
        StringBuffer buffer = new StringBuffer();
        attribute.appendTo(buffer);
        log(3, tag, buffer.toString());
    }

    public static void logException(String tag, Throwable t) {
        System.err.println("[" + tag + "] " + t);
        t.printStackTrace();
    }

    /**
     * The texts are kept hidden: the key itself is returned.
     */
    public static String getResource(String key) {
        return key;
    }
}

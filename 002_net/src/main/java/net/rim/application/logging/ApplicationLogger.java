package net.rim.application.logging;

import net.rim.shared.service.log.LogService;
import net.rim.shared.service.log.LogServiceFactory;
import net.rim.utility.logging.attribute.PaneLogAttribute;

/**
 * The application's logger: every facade forwards here. While the LOG service is started the
 * records ("[tag] message") go through it; before it starts and after it stops they are written
 * to standard error.
 */
public class ApplicationLogger {

    public static void log(int level, String tag, String message) {
        LogService service = startedLogService();
        if (service != null) {
            service.log(level, "[" + tag + "] " + message);
        } else {
            System.err.println("[" + tag + "] " + message);
        }
    }

    public static void logPaneAttribute(String tag, PaneLogAttribute attribute) {
        StringBuffer buffer = new StringBuffer();
        attribute.appendTo(buffer);
        log(3, tag, buffer.toString());
    }

    public static void logException(String tag, Throwable t) {
        LogService service = startedLogService();
        if (service != null) {
            service.log(1, "[" + tag + "] " + t, t);
        } else {
            System.err.println("[" + tag + "] " + t);
            t.printStackTrace();
        }
    }

    /**
     * @return the LOG service when it is started, else null.
     */
    private static LogService startedLogService() {
        LogService service = LogServiceFactory.getLogService();
        return service != null && service.started() ? service : null;
    }

    /**
     * The texts are kept hidden: the key itself is returned.
     */
    public static String getResource(String key) {
        return key;
    }
}

package torbeto.mirrim.mir;

import net.rim.application.logging.ApplicationLogger;

/**
 * Message texts; they are kept hidden, so the key itself is returned.
 */
public class MessageResources {
    public static String getResource(String key) {
        return ApplicationLogger.getResource(key);
    }
}

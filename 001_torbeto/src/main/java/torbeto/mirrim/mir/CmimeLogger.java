/*
 * Static helpers pass messages, pane attributes and throwables to ApplicationLogger, each with the
 * same fixed tag.
 */
package torbeto.mirrim.mir;

import net.rim.application.logging.ApplicationLogger;
import net.rim.utility.logging.attribute.PaneLogAttribute;

public class CmimeLogger extends ApplicationLogger {
	/**
	 * Sent as the tag on every call, so all entries from this class share it.
	 */
	private static final String LOG_TAG = "CMIME";

	public static void logMessage(int level, String message) {
		ApplicationLogger.log(level, LOG_TAG, message);
	}

	public static void logPane(PaneLogAttribute logAttr) {
		ApplicationLogger.logPaneAttribute(LOG_TAG, logAttr);
	}

	public static void logThrowable(Throwable t) {
		ApplicationLogger.logException(LOG_TAG, t);
	}
}

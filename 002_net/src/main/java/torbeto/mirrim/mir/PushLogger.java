/*
 * Static helpers that pass messages, pane attributes and exceptions to the inherited
 * ApplicationLogger methods, always under the same fixed tag, so callers never supply a tag
 * themselves.
 */
package torbeto.mirrim.mir;

import net.rim.application.logging.ApplicationLogger;
import net.rim.utility.logging.attribute.PaneLogAttribute;

public class PushLogger extends ApplicationLogger
{

  private static final String LOG_TAG = "CMIME";

  public PushLogger()
  {
  }

  public static void logMessage(int priority, String msg) {
    log(priority, LOG_TAG, msg);
  }

  public static void logAttribute(PaneLogAttribute attr) {
    logPaneAttribute(LOG_TAG, attr);
  }

  public static void logThrowable(Throwable t) {
    logException(LOG_TAG, t);
  }
}

package net.rim.shared;

import net.rim.application.logging.ApplicationLogger;

/**
 * Logger of the shared classes.
 */
public class SharedLogger extends ApplicationLogger {
}

package net.rim.shared.service.log;

import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import net.rim.shared.management.ManagementException;
import net.rim.shared.service.ServiceBroker;
import net.rim.shared.service.ServiceException;
import net.rim.utility.logging.attribute.LogAttribute;

/**
 * 
 * Logging service designed for use in multiple communication environments.
 * Logging is done through a LogTarget object.
 * 
 */
public class LogServiceImpl implements LogService, LogConstants {

	/**
	 * The ServiceBroker of the LogService.
	 */
	protected ServiceBroker serviceBroker;

	/**
	 * LogTarget objects for logging messages.
	 */
	private Vector targets; // log target objects for logging messages

	/**
	 * The Properties of the LogService.
	 */
	private Properties properties;

	/**
	 * The locale of the LogService.
	 */
	static Locale locale = null;

	/**
	 * The type of the LogService.
	 */
	private int type;

	/**
	 * Whether the LogService is started.
	 */
	private boolean started = false;

	/**
	 * Instantiates LogServiceImpl.
	 */
	LogServiceImpl() {
		this.targets = new Vector();
		this.properties = new Properties();
	}

	/**
	 * Initializes the logging service via configuration properties.
	 * @param p properties for logging initialization.
	 * @throws ManagementException if initialization fails.
	 */
	public void init(Properties p) throws ManagementException {
		// A non-numeric level, port or timer makes parseInt throw, so init ends in
		// ManagementException; targets added before that point stay in the list.
		try {
			/* store logging properties */
			this.properties = p;

			/* level to log at */
			String leveltxt = properties.getProperty("Logging.level",
					new Integer(
							4
						)
						.toString()
				);

			/* layout for logs */
			String layout = properties.getProperty("Logging.layout",
					"log");

			/* files or syslog */
			/* FILE is default */
			String type = properties.getProperty("Logging.type",
					"FILE");

			/* timer interval for file logging */
			String timerString = properties.getProperty("Logging.timer",
					"30000");

			/* get prefix for log header */
			String header = properties.getProperty("Logging.header", "");

			/* local vars */
			String name, location = null;
			LogTarget target = null;
			boolean udp;

			/* syslog logging */
			if (!type.equals("FILE")) {
				// Any type other than "FILE" means syslog: "UDP" selects UDP and every other value
				// TCP.
				location = this.properties.getProperty("Logging.location", "localhost:8060");
				name = properties.getProperty("Logging.name", "syslog");

				/* host & port */
				int index = location.indexOf(':');
				// With no colon the syslog target is skipped and file logging runs, which then
				// reads the same Logging.location value as its file location.
				if (index > -1) {
					// Split at the first colon: "localhost:8060" gives host "localhost" and port
					// 8060.
					String file = location.substring(0, index);
					String port = location.substring(index + 1);
					if (type.equals("UDP")) {
						udp = true;
					} else {
						udp = false;
					}
					target = new SyslogTarget(file, Integer.parseInt(port), Integer.parseInt(leveltxt), udp);

					/* unfinalized static variables */
					LogTarget.logHeader = header;
					// The headers are static on LogTarget, so every target shares them and the
					// last assignment wins.
					LogTarget.recordHeader = header;

					/* put into log targets */
					this.targets.addElement(target);
				} else {
					/* default logging if syslog config failing */
					type = "FILE";
				}
			}

			/* file logging */
			if (type.equals("FILE")) {
				location = this.properties.getProperty("Logging.location", "logs");
				name = properties.getProperty("Logging.name", "debug");

				/* create and initialize */
				target = new FileLogWriter(location, name, layout, Integer.parseInt(leveltxt), Integer.parseInt(timerString));

				/* unfinalized static variables */
				LogTarget.logHeader = header;
				LogTarget.recordHeader = header;

				/* put into log targets */
				this.targets.addElement(target);
			}

			/* console logging, only when a console level is configured */
			if (this.properties.getProperty("Logging.console.log.level") != null) 
			{
				// The level must be numeric, or the Integer conversion throws and init fails.
				String level = this.properties.getProperty("Logging.console.log.level", new Integer(3)
						.toString());

				/* create and initialize */
				target = new ConsoleLogTarget(new Integer(level).intValue());

				/* unfinalized static variables */
				LogTarget.logHeader = header;
				LogTarget.recordHeader = header;

				/* put into log targets */
				this.targets.addElement(target);
			}

			/* The OS event viewer log target. */
			if (this.properties.getProperty("Logging.nteventviewer",
					"false").equals("true")) 
			{
				target = new NTEventLogTarget();
				// This target's level is fixed at 2 rather than taken from Logging.level.
				target.setLevel(2);
				this.targets.addElement(target);
			}

			String lang;
			String country;
			String variant;

			// The locale is a static field, so it is shared by every instance and the last init
			// wins.
			country = properties.getProperty("Logging.locale.country", "US");
			lang = properties.getProperty("Logging.locale.languages", "en");
			variant = null;
			// The three-argument Locale is used only when the key is present, even if its value is
			// empty.
			if (properties.containsKey("Logging.locale.system")) {
				variant = properties.getProperty("Logging.locale.system");
			}

			if (variant != null) { 
				locale = new Locale(lang, country, variant);
			} else {
				locale = new Locale(lang, country);
			}

			if (this.targets.isEmpty()) {
				this.targets.addElement(new ConsoleLogTarget(4));
			}
		} catch (Exception e) {
			throw new ManagementException(e.getMessage());
		}
	}

	/**
	 * Logs a message at the specified level
	 * @param level message level to log at.
	 * @param objectToLog the object to log.	
	 */
	public void log(int level, Object objectToLog) {

		log(level, objectToLog, null);
	}

	/**
	 * Logs a message and throwable at the specified level.
	 * @param level
	 * @param objectToLog the object to log.
	 * @param throwableToLog
	 */
	public void log(int level, Object objectToLog, Throwable throwableToLog) {

		try {
			LogRecord logMessage = null;
			Locale locale = Locale.getDefault();

			// Strings are logged as given; a Throwable contributes only its getMessage, which may
			// be null.
			if (!(objectToLog instanceof String)) {
				String message = null;

				if (objectToLog instanceof Throwable) {
					message = ((Throwable) objectToLog).getMessage();
				} else if (objectToLog instanceof LogAttribute) {
					StringBuffer buffer = new StringBuffer();
					((LogAttribute) objectToLog).appendTo(buffer);
					message = buffer.toString();
				} else {
					// A null objectToLog throws here; the catch prints the trace and no target
					// receives the record.
					message = objectToLog.toString();
				}

				if (throwableToLog != null) {
					logMessage = new LogRecord(level, message, throwableToLog);
				} else {
					logMessage = new LogRecord(level, message);
				}
			} else {
				if (throwableToLog != null) {
					logMessage = new LogRecord(level, (String) objectToLog, throwableToLog);
				} else {
					logMessage = new LogRecord(level, (String) objectToLog);
				}
			}

			// A target that throws stops delivery to the targets after it for this record.
			for (int i = 0; i < this.targets.size(); i++) {
				((LogTarget) this.targets.elementAt(i)).write(logMessage);
			}
		} catch (Exception t) {
			// Logging failures never propagate to callers; they only go to standard error.
			t.printStackTrace();
		}
	}

	/**
	 * Starts the LogService.
	 * @throws ServiceException What you would expect. 
	 */
	public synchronized void start() throws ServiceException {
		// A repeated start does nothing, so targets are opened once until stop.
		if (!this.started)
  		{
			for (int i = 0; i < this.targets.size(); i++)
			{
			  ((LogTarget) this.targets.elementAt(i)).open();
			}
			this.started = true;
		}
	}

	/**
	 * Stops the LogService by closing all log targets.
	 * @throws ServiceException What you would expect. 
	 */
	public synchronized void stop() throws ServiceException {
		// Stop without a prior start does nothing, so targets are never closed twice through this
		// path.
		if (this.started) 
		{
			for (int i = 0; i < this.targets.size(); i++)
			{
				((LogTarget) this.targets.elementAt(i)).close();
			}
			this.started = false;
		}
	}

	/**
	 * Retrieves the started state of the LogServiceImpl.
	 * @return true if started, false otherwise. 
	 */
	public synchronized boolean started() {
		return this.started;
	}

	/**
	 * Retrieves the properties of the LogServiceImpl.
	 * @return the Properties object.
	 */
	public Properties getProperties() {
		return properties;
	}

	/**
	 * Retrieves the name of the LogServiceImpl.
	 * @return the name of the LogServiceImpl.
	 */
	public String getServiceName() {
		return "LOG";
	}

	/**
	 * Set the logging services ServiceBroker.
	 * @param serviceBroker
	 */
	public void setServiceBroker(ServiceBroker serviceBroker) {
		this.serviceBroker = serviceBroker;
	}

	/**
	 * Set logging level on all log targets.
	 * @param level
	 */
	public void setLoggingLevel(int level) {
		// Overrides every target's level, including the event viewer level fixed at 2 in init.
		for (int i = 0; i < this.targets.size(); i++) {
			((LogTarget) this.targets.elementAt(i)).setLevel(level);
	  }
	}

	/**
	 * Finalize the LogService.
	 * @throws ManagementException
	 */
	public void finalizeObject() throws ManagementException {
		// Closes targets whether or not the service was started and leaves the started flag as it
		// was.
		for (int i = 0; i < this.targets.size(); i++) {
			((LogTarget) this.targets.elementAt(i)).close();
		}
		// After this, start and stop find no targets and do nothing.
		this.targets.removeAllElements();
	}

	/**
	 * Retrieves the ServiceBroker.
	 * @return the ServiceBroker. 
	 */
	public ServiceBroker getServiceBroker() {
		return this.serviceBroker;
	}

	/**
	 * Set the LogService type.
	 * @param type the type.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Retrieve the LogService type.
	 * @return the type.
	 */
	public int getType() {
		return this.type;
	}
}

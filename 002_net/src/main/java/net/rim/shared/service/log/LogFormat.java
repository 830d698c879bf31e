package net.rim.shared.service.log;

/**
 * Interface that any formatting class should implement,
 * so that they can be used in any output sink that
 * supports formatting.
 *
 */
public interface LogFormat {
    /**
     * FileLogWriter compares its extension with these values using equals, so only the exact
     * strings "XML" and "HTML" select those formats; "xml" gets plain text.
     */
    public static final String FORMAT_XML = "XML";
    public static final String FORMAT_HTML = "HTML";

    /**
     * Matches the default "log" extension used by the file writers.
     */
    public static final String DEFAULT_TYPE = "log";

    public static final int BUFFER_SIZE = 256;

    // new line indicator.
    public static final String NEWLINE = "\r\n";

	/**
	 * retrieve the corresponding header for the log entry.
	 * @return StringBuffer with the proper header.
	 */
	public StringBuffer getHeader();

	/**
	 * retrieves the corresponding footer for a log entry.
	 * @return StringBuffer with corresponding footer
	 */
	public StringBuffer getFooter();

	/**
	 * retrieves the output string with the required format, the implementing
	 * class defines the output.
	 * @param record record containing the message logged.
	 * @return StringBuffer with the formatted message logged.
	 */
	public StringBuffer formatRecord(LogRecord record);

    /**
     * returns the state of the formatter.
     * @return true if a formatter is enabled for an output target, false otherwise.
     */
    public boolean isEnabled();

}

package torbeto.mirrim.mir;

/**
 * Represents a sink for log messages
 * 
 */
public interface LogSink {

	/**
	 * Log an error
	 * @param level
	 * @param message
	 */
	public void logError(int level, String message);
	/**
	 * Log a warning
	 * @param level
	 * @param message
	 */
	public void logWarning(int level, String message);
	/**
	 * Log an information message
	 * @param level
	 * @param message
	 */
	public void logInfo(int level, String message);
		
}

package net.rim.shared.service.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * One log entry: its level, message, optional throwable and the time it was made.
 */
public class LogRecord {
    private int level;
    private String message;
    private Throwable throwable;
    private long time;

    public LogRecord(int level, String message) {
        this(level, message, null);
    }

    public LogRecord(int level, String message, Throwable throwable) {
        this.level = level;
        this.message = message;
        this.throwable = throwable;
        this.time = System.currentTimeMillis();
    }

    public int getLevel() {
        return level;
    }

    /**
     * @return the level's name, or its number when it has none.
     */
    public String getLevelName() {
        if (level > 0 && level < LogConstants.LEVEL_NAMES.length) {
            return LogConstants.LEVEL_NAMES[level];
        }
        return String.valueOf(level);
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * @return the stack trace of the throwable, or null when there is none.
     */
    public String getStackTrace() {
        if (throwable == null) {
            return null;
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        return trace.toString();
    }

    public long getTime() {
        return time;
    }
}

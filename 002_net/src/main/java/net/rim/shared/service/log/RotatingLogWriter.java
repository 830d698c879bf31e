package net.rim.shared.service.log;

import java.io.IOException;

/**
 * 
 * A rotating log writer is a FileLogWriter that also starts a log rotation
 * task, which is given the rotation limit of this writer.
 */

class RotatingLogWriter extends FileLogWriter {

    private LogRotationTask rotator;
    private int rotationLimit;

    RotatingLogWriter(int rotationLimit, String directory, String baseName) throws IOException {
        this(rotationLimit, directory, baseName, "log", 4);
    }

    RotatingLogWriter(int rotationLimit, String directory, String baseName, String extension) throws IOException {
        this(rotationLimit, directory, baseName, extension, 4);
    }

    RotatingLogWriter(int rotationLimit, String directory, int level) throws IOException {
        this(rotationLimit, directory, "log", "log", level);
    }

    RotatingLogWriter(int rotationLimit, String directory, String baseName, int level) throws IOException {
        this(rotationLimit, directory, baseName, "log", level);
    }

    /**
     * The level given here reaches FileLogWriter's four-argument constructor, which passes it on
     * as the writer level and uses 4 as the buffer size (impact).
     */
    public RotatingLogWriter(int rotationLimit, String directory, String baseName, String extension, int level) throws IOException {
        // the file always gets the plain "log" extension, whatever extension is given
        super(directory, baseName, "log", level);
        this.rotationLimit = rotationLimit;
    }

    /**
     * Starts the log writer together with its log rotation task.
     */
    public void start() {
        // Does nothing while already running, so repeated calls create no second writer thread or
        // rotation task.
        if (!isRunning()) {
            thread = new Thread(this);
            sink = new FileLogSink(directory, baseName + "." + extension);
            // Each start creates a new rotation task, which is given the rotation limit held at
            // that moment.
            rotator = new LogRotationTask(this, rotationLimit);
            // Running is set before either thread starts, so isRunning already reports true once
            // the rotator and the writer begin.
            running = true;
            rotator.start();
            thread.start();

        }
    }

    /**
     * setRotationLimit sets threshold for which the log will be rotated.
     * @param rotationLimit
     */
    public void setRotationLimit(int rotationLimit) {
        this.rotationLimit = rotationLimit;
    }

    /**
     * getRotationLimit retrieves the threshold limit for a log rotation.
     * @return rotation limit.
     */
    public int getRotationLimit() {
        return this.rotationLimit;
    }
}

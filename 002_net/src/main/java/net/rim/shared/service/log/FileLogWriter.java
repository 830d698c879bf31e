/*
 * Writes log entries to a file on a background thread, building on LogWriter, which receives the
 * level. The constructors choose the entry format from the extension and fill in defaults for a
 * missing directory, base name or extension. Start then creates the file sink and launches the
 * thread.
 */
package net.rim.shared.service.log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * A File Log Writer combines a format object with a FileLogSink,
 * which writes the formatted entries to the log file.
 */

class FileLogWriter extends LogWriter {

    protected String directory;
    protected String baseName;
    protected String extension;
    private FileWriter writer;

    FileLogWriter(String directory, String baseName, int level) throws IOException {
        // The shorter constructors all lead to the five-argument one, defaulting the extension to
        // log and the impact, which becomes the buffer size, to 4.
        this(directory, baseName, "log", level, 4);
    }

    FileLogWriter(String directory, String baseName, String extension, int level) throws IOException {
        this(directory, baseName, extension, level, 4);
    }

    FileLogWriter(String directory, int level, int impact) throws IOException {
        this(directory, "debug", "log", level, impact);
    }

    FileLogWriter(String directory, String baseName, int level, int impact) throws IOException {
        this(directory, baseName, "log", level, impact);
    }

    FileLogWriter(String directory, String baseName, String extension, int level, int impact) throws IOException {
        super(level);
        this.bufferSize = impact;
        // Matching is case sensitive: only XML or HTML picks those formats, and anything else,
        // including xml or null, gets plain text; XML is also given the parent of the log
        // directory.
        if (LogFormat.FORMAT_XML.equals(extension)) {
            this.formatter = new XmlFormat();
            ((XmlFormat)this.formatter).setDirectory((directory == null ? "logs" : directory) + "\\..");
        } else if (LogFormat.FORMAT_HTML.equals(extension)) {
            this.formatter = new HtmlFormat();
        }
        else {
            this.formatter = new PlainTextFormat();
        }
        // Defaults come after the formatter choice, so a null extension gets plain text and is
        // then stored as log.
        if (directory == null) {
            this.directory = "logs";
        } else {
            this.directory = directory;
        }

        if (baseName == null) {
            this.baseName = "debuglog";
        } else {
            this.baseName = baseName;
        }

        if (extension == null) {
            this.extension = "log";
        } else {
            this.extension = extension;
        }
    }

    /**
     * Starts this log writer, thereby starting its internal task
     * and setting up the log file to be used.
     */
    public void start() {
        // Calling start on a running writer does nothing, leaving the existing sink and thread in
        // place.
        if (!isRunning()) {
            thread = new Thread(this);
            // For example, base name app with extension XML gives the file app.XML in the chosen
            // directory.
            sink = new FileLogSink(directory, baseName + "." + extension);
            running = true;
            thread.start();
        }
    }
}

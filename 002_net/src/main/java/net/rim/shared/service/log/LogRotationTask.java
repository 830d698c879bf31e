package net.rim.shared.service.log;

import java.io.IOException;

/**
 * Thread that, while its writer runs, moves the writer's log file aside whenever it grows past
 * the limit (checked every delay of the writer).
 */
class LogRotationTask extends Thread {
    private LogWriter writer;
    private int limit;

    LogRotationTask(LogWriter writer, int limit) {
        this.writer = writer;
        this.limit = limit;
    }

    public void run() {
        while (writer.isRunning()) {
            try {
                if (writer.sink instanceof FileLogSink) {
                    ((FileLogSink) writer.sink).rotate(limit);
                }
            } catch (IOException e) {
                System.err.println("Log not rotated: " + e);
            }
            try {
                Thread.sleep(writer.delay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}

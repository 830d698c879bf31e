package net.rim.shared.service.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Log sink that appends (UTF-8) to a file in a directory; the directory is made and the file
 * opened on the first write.
 */
class FileLogSink extends Writer {
    private File file;
    private Writer out;

    FileLogSink(String directory, String fileName) {
        this.file = new File(directory, fileName);
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        synchronized (lock) {
            if (out == null) {
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            }
            out.write(chars, offset, length);
        }
    }

    public void flush() throws IOException {
        synchronized (lock) {
            if (out != null) {
                out.flush();
            }
        }
    }

    public void close() throws IOException {
        synchronized (lock) {
            if (out != null) {
                Writer w = out;
                out = null;
                w.close();
            }
        }
    }

    /**
     * Moves the file aside (to the first free name fileName.1, fileName.2, ...) when it is longer
     * than limit bytes; the next write starts a new file.
     * @param limit the length in bytes.
     * @return true if the file was moved.
     */
    boolean rotate(long limit) throws IOException {
        synchronized (lock) {
            flush();
            if (file.length() <= limit) {
                return false;
            }
            close();
            File aside;
            int n = 1;
            do {
                aside = new File(file.getPath() + "." + n++);
            } while (aside.exists());
            return file.renameTo(aside);
        }
    }
}

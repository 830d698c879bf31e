package torbeto.mirrim.mir;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A segment of a CMIME message: it has a parent, flags and an active state, and writes its
 * header byte.
 */
public interface Segment {
    ParentSegment getParent();

    byte getFlags();

    boolean isActive();

    void writeHeader(OutputStream s) throws IOException;
}

package torbeto.mirrim.mir;

/**
 * A segment that other segments name as their parent.
 */
public interface ParentSegment extends Segment {
}

package torbeto.mirrim.mir;

/**
 * The header that comes with a data frame to a FrameListener.
 */
public class FrameHeader {
}

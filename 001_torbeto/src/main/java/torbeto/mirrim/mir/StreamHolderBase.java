package torbeto.mirrim.mir;

/**
 * Base of the classes that hold a filter stream.
 */
public class StreamHolderBase {
}

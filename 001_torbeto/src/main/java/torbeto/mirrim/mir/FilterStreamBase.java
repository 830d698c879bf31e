package torbeto.mirrim.mir;

/**
 * Base of the classes that pair filter streams.
 */
public class FilterStreamBase {
}

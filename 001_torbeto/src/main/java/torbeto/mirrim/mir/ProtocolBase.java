package torbeto.mirrim.mir;

/**
 * Base of the protocol constant classes.
 */
public class ProtocolBase {
}

package torbeto.mirrim.mir;

/**
 * A CMIME session.
 */
public class CmimeSession {
}

package torbeto.mirrim.mir;

/**
 * A request for a CMIME session.
 */
public class SessionRequest {
}

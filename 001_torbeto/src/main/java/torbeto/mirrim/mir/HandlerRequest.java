package torbeto.mirrim.mir;

/**
 * A request for a transport handler.
 */
public class HandlerRequest {
}

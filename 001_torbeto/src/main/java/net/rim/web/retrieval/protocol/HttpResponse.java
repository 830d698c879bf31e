package net.rim.web.retrieval.protocol;

/**
 * A response to an HTTP retrieval.
 */
public class HttpResponse {
}

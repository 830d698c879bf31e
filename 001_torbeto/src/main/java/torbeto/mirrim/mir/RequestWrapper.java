package torbeto.mirrim.mir;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Wraps an http servlet request.
 */
public class RequestWrapper extends HttpServletRequestWrapper
{

    private HttpServletRequest request;

    private byte[] body;

    /**
     * Does nothing.
     * @throws ServletException
     */
    public void validate() throws ServletException
    {

    }
    /**
     * Creates a wrapper around the given request.
     * @param request the wrapped request
     */
    public RequestWrapper(HttpServletRequest request)
    {
        super(request);
        // A separate reference to the wrapped request is kept beside the one held by
        // HttpServletRequestWrapper.
        this.request = request;
        
    }
    
    
}

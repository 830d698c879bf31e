package torbeto.mirrim.mir;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for writing http response contents
 */
public interface ResponseStreamHandler {
    /**
     * Writes the response
     * @param contentType Content type
     * @param responseStream Stream where the response has to be stored
     */
    public void writeResponse(String contentType,OutputStream responseStream) throws IOException;
    
    /**
     * Reads response contents
     * @param stream Inputstream where response is read from
     * @param sb String buffer where response content type is stored
     */
    public void readResponse(InputStream stream, StringBuffer sb) throws IOException;
}

package net.rim.web.retrieval.protocol;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public class HttpParameterException extends Exception{
    /**
     * constructor
     */
    public HttpParameterException(){
    	super();
    }
    /**
     * constructor ...
     * @param msg - The message
     */
    public HttpParameterException(String msg){
    	super(msg);
    }
}

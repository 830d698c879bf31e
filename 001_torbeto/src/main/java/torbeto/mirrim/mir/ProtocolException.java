package torbeto.mirrim.mir;

/**
 * The Class ProtocolException.
 */
public class ProtocolException extends Exception {

    /** The error code. */
    protected String errorCode;

    /** The error detail. */
    protected String errorDetail;

    /**
     * Instantiates a new protocol exception.
     * 
     * @param code
     *            the code
     * @param detail
     *            the detail
     * @param message
     *            the message
     */
    protected ProtocolException(String code, String detail, String message) {
        // The constructor is protected, so only subclasses and this package create these. The
        // message is what getDescription returns; code and detail are stored unchecked.
        super(message);
        this.errorCode = code;
        this.errorDetail = detail;
    }

    /**
     * Gets the code.
     * 
     * @return the code
     */
    public String getCode() {
        return errorCode;
    }

    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription() {
        return getMessage();
    }

    /**
     * Gets the detail.
     * 
     * @return the detail
     */
    public String getDetail() {
        return errorDetail;
    }

}

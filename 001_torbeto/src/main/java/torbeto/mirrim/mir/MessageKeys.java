package torbeto.mirrim.mir;

/**
 * Keys for messages
 *
 */
public class MessageKeys extends ProtocolBase {
    
    /**
     * configuredKey and configuredValue have no initializer and are null until assigned.
     */
    public static String configuredKey;
    
    /**
     * Unlike the upper-case GME and notification keys below, the Sent_ and Received_ keys use
     * mixed case; keep their spelling exactly.
     */
    public static String configuredValue;

    /** The Constant GME_ID_KEY. */
    public static final String GME_ID_KEY = "GMEID";
    
    /** The Constant GME_TAG_KEY. */
    public static final String GME_TAG_KEY = "GMETAG";
    
    /** The Constant NOTIFICATION_TYPE_KEY. */
    public static final String NOTIFICATION_TYPE_KEY = "NOTIFICATION_TYPE";
    
    /** The Constant CONFIRM_KEY. */
    public static final String CONFIRM_KEY = "CONFIRM";
    
    /** The Constant CONTENT_KEY. */
    public static final String CONTENT_KEY = "CONTENT";
    
    /** The Constant SENT_UP_KEY. */
    public static final String SENT_UP_KEY = "Sent_up";
    
    /** The Constant SENT_DOWN_KEY. */
    public static final String SENT_DOWN_KEY = "Sent_down";
    
    /** The Constant RECEIVED_FROM_BELOW_KEY. */
    public static final String RECEIVED_FROM_BELOW_KEY = "Received_from_below";
    
    /** The Constant RECEIVED_FROM_ABOVE_KEY. */
    public static final String RECEIVED_FROM_ABOVE_KEY = "Received_from_above";
	
}

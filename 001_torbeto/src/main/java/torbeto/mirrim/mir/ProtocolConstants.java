package torbeto.mirrim.mir;

/**
 * defaultLabel has no initializer and stays null until something assigns it.
 */
public class ProtocolConstants extends ProtocolBase {
    
    /** The default label. */
    public static String defaultLabel;

}

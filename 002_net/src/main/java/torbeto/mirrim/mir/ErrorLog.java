package torbeto.mirrim.mir;

/**
 * Logs errors at level 1.
 */
public class ErrorLog extends BaseLog {
    public static void log(String message) {
        log(1, message);
    }
}

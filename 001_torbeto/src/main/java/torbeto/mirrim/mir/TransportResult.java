/*
 * Defines a command result with succeeded, failed and pending status codes 1 to 3. Constructing it
 * always throws UnsupportedOperationException. getStatus returns 0, and setStatus stores nothing.
 */
package torbeto.mirrim.mir;

import net.rim.shared.SharedLogger;
import net.rim.shared.command.CommandResult;

public class TransportResult extends CommandResult
{

    /** Status return code constants. */
    public static final int STATUS_SUCCEEDED  = 1;
    public static final int STATUS_FAILED  = 2;
    public static final int STATUS_PENDING  = 3;

    /**
     * Constructor not supported for the Transport Result.
     */
    public TransportResult()
    {
        throw new UnsupportedOperationException( SharedLogger.getResource( "NOT_SUPPORTED_MDS_PROTO" ) );
    }

    public int getStatus()
    {
        return 0;
    }
    
    public void setStatus (int status) {
    
    }
}

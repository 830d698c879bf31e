/*
 * Web command whose request mapping is handled entirely by BaseCommand and whose execute step does
 * no work.
 */
package torbeto.mirrim.mir;

import javax.servlet.http.HttpServletRequest;

import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;

public class WebCommand extends BaseCommand {
    
    /* (non-Javadoc)
     * @see torbeto.mirrim.mir.BaseCommand#mapRequest(javax.servlet.http.HttpServletRequest)
     */
    public void mapRequest(HttpServletRequest request) throws CommandException {        
        try {
            // All mapping is delegated to BaseCommand; this class adds no fields of its own.
            super.mapRequest(request);
        } catch (NullPointerException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }
    
    /**
     * Does nothing and returns no result.
     */
    public CommandResult execute() throws CommandException {
        try {} catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        }
        // Callers get null as the command result, so they must handle a missing result.
        return null;
    }
    
}

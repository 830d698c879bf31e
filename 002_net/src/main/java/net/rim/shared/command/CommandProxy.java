package net.rim.shared.command;

/**
 * Single dispatch point for commands; the caller picks synchronous or asynchronous execution on
 * each call.
 */
public interface CommandProxy {
    /**
     * Dispatches the command.
     * 
     * @param command the command to execute 
     * @param asynchronous indicates if the command should be executed asynchronously 
     * @return Any result from the execution 
     * @throws CommandException thrown if there is an error
     */
    public CommandResult execute(Command command, boolean asynchronous) throws CommandException;
}

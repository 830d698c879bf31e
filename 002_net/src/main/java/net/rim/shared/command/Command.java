/*
 * Declares a single operation that runs itself and returns a CommandResult or throws
 * CommandException.
 */
package net.rim.shared.command;

public interface Command {
    public CommandResult execute() throws CommandException;
}

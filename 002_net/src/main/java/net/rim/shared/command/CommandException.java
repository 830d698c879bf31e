package net.rim.shared.command;

/**
 * Thrown when a command cannot be executed.
 */
public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}

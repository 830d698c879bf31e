package torbeto.mirrim.mir;

import net.rim.shared.command.CommandResult;

/**
 * The result of opening a CMIME connection.
 */
public class CmimeConnection extends CommandResult {
}

package net.rim.shared.service.admin.command;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;
import net.rim.shared.service.admin.AdminServiceImpl;

/**
 * 
 * Command object for updating the server configuration.
 * 
 */
public class UpdateMDSConfigCommand extends AdminCommand {

	/**
	 * Execute base command.
	 * @return the result of the update.
	 * @throws CommandException
	 */
	public CommandResult execute() throws CommandException {

		try {
			AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication
					.getServiceBroker().acquireService("Admin");
			return adminService.updateMDSConfig(this);
		} catch (Exception e) {
			throw new CommandException(
					"UpdateMDSConfigCommand execute() failed: " + e.toString());
		}
	}

	/**
	 * Execute operation with an update parameter.
	 * @param updateParameter
	 * @return the result of the update.
	 * @throws CommandException
	 */
	public CommandResult execute(String updateParameter) throws CommandException {
		
		try {
			// Looked up on every call, like the other overloads; a service not of type
			// AdminServiceImpl fails the cast.
			AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication
					.getServiceBroker().acquireService("Admin");
			return adminService.updateParameter(this, updateParameter);
		} catch (Exception e) {
			// All three overloads share this message text, so the message alone does not show
			// which overload failed.
			throw new CommandException(
					"UpdateMDSConfigCommand execute() failed: " + e.toString());
		}
	}

	/**
	 * Execute operation to update a parameter, in the database or otherwise.
	 * @param key
	 * @param value
	 * @param database
	 * @param type
	 * @return the result of the update.
	 * @throws CommandException
	 */
	public CommandResult execute(String key, String value, boolean database, int type) throws CommandException {
		
		try {
			AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication
					.getServiceBroker().acquireService("Admin");

			// Update database parameter if necessary.
			if (database) {
				// When database is true the type argument is ignored and only key and value reach
				// the database path.
				return adminService.updateDatabaseParameter(this, key, value);
			}

			// Handle all other parameters.
			return adminService.updateMDSParameter(this, key, value, type);
		} catch (Exception e) {
			throw new CommandException(
					"UpdateMDSConfigCommand execute() failed: " + e.toString());
		}
	}
}

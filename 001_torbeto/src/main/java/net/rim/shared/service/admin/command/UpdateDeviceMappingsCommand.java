package net.rim.shared.service.admin.command;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;
import net.rim.shared.service.admin.AdminServiceImpl;

/**
 * Command that updates the device mappings through the admin service.
 *
 */

public class UpdateDeviceMappingsCommand extends AdminCommand {

	/**
	 * Executes the UpdateDeviceMappingsCommand 
	 * @return the result of the update.
	 * @throws CommandException
	 */
	public CommandResult execute() throws CommandException {
		
		try {
			// The service is looked up by the name "Admin" on every call and cast to
			// AdminServiceImpl, so a service of any other type fails here.
			AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication
					.getServiceBroker().acquireService("Admin");
			return adminService.updateDeviceMappings(this);
		} catch (Exception e) {
			// Lookup, cast and update failures all surface as CommandException carrying only the
			// cause's toString, not its stack trace.
			throw new CommandException(
					"UpdateDeviceMappingsCommand execute() failed: "
							+ e.toString());
		}
	}

}

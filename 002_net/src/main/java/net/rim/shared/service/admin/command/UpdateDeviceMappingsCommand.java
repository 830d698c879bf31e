package net.rim.shared.service.admin.command;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;
import net.rim.shared.service.admin.AdminServiceImpl;

/**
 * The UpdateDeviceMappingsCommand is a simple command that asks the Admin service 
 * to update the device mappings using updateDeviceMappings().
 */
public class UpdateDeviceMappingsCommand extends AdminCommand {
	/**
	 * This method acquires the AdminService object from the ServiceBroker 
	 * and then calls the updateDeviceMappings method on this object and returns 
	 * the result from that call.  Any exception encountered is rethrown 
	 * as a CommandException.
	 */
    public CommandResult execute() throws CommandException {
        try {
            // The service is looked up by name on every run. If the broker returns anything other
            // than AdminServiceImpl, the cast fails and the error surfaces as a CommandException.
            AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication.getServiceBroker().acquireService(
                    "Admin");
            return adminService.updateDeviceMappings(this);
        } catch (Exception e) {
            // Only the text of e.toString() is kept, and the original exception is not passed on.
            throw new CommandException("UpdateDeviceMappingsCommand execute() failed: " + e.toString());
        }
    }
}

package net.rim.shared.service.admin.command;

import net.rim.application.ipproxyservice.IPProxyServiceApplication;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;
import net.rim.shared.service.admin.AdminServiceImpl;

/**
 * The UpdateMDSConfigCommand is a simple command that asks the Admin service 
 * to update the MDS configuration and its parameters.
 */
public class UpdateMDSConfigCommand extends AdminCommand {
	/**
	 * This method acquires the AdminService object from the ServiceBroker 
	 * and then calls the updateMDSConfig method on this object and returns 
	 * the result from that call.  Any exception encountered is rethrown 
	 * as a CommandException.
	 */
    public CommandResult execute() throws CommandException {
        // The Admin service is looked up by name on every call. A null result or a failed cast
        // throws inside the try, so it is wrapped like any other failure.
        try {
            AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication.getServiceBroker().acquireService(
                    "Admin");
            return adminService.updateMDSConfig(this);
        } catch (Exception e) {
            // All three overloads use the same message prefix, so the text alone does not show
            // which overload failed.
            throw new CommandException("UpdateMDSConfigCommand execute() failed: " + e.toString());
        }
    }

    /**
     * This method acquires the AdminService object from the ServiceBroker 
     * and then calls the updateParameter method on this object and returns 
     * the result from that call.  Any exception encountered is rethrown 
     * as a CommandException.
     * 
     * @param action passed on to updateParameter
     */
    public CommandResult execute(String action) throws CommandException {

        // The action string is passed to updateParameter as given and is not checked here.
        try {
            AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication.getServiceBroker().acquireService(
                    "Admin");
            return adminService.updateParameter(this, action);
        } catch (Exception e) {
            throw new CommandException("UpdateMDSConfigCommand execute() failed: " + e.toString());
        }
    }

    /**
     * This method acquires the AdminService object from the ServiceBroker 
     * and then calls the updateDatabaseParameter or updateMDSParameter method on this object.
     * The updateDatabaseParameter method is called if the service flag is set to true 
     * or the updateMDSParameter method is called if the service flag is set to false.
     * The result from that call is then returned.  Any exception encountered 
     * is rethrown as a CommandException.
     * 
     * @param key      The parameter name
     * @param value    The new value of the parameter 
     * @param service  Determines whether this parameters belongs to the 
     *                 database or MDS.
     * @param i        Passed on to updateMDSParameter.
     */
    public CommandResult execute(String key, String value, boolean service, int i) throws CommandException {

        try {
            AdminServiceImpl adminService = (AdminServiceImpl) IPProxyServiceApplication.getServiceBroker().acquireService(
                    "Admin");

            // True sends the update to the database parameter path and false to the MDS one. The
            // argument i is used only on the MDS path.
            if (service) {
                return adminService.updateDatabaseParameter(this, key, value);
            } else {
                // Key and value are passed on unchanged; null or empty values are not checked
                // here.
                return adminService.updateMDSParameter(this, key, value, i);
            }
        } catch (Exception e) {
            throw new CommandException("UpdateMDSConfigCommand execute() failed: " + e.toString());
        }
    }
}

package net.rim.shared.service.admin;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The parameters the admin service has changed: one AdminDataHolder per name (its label)
 * with the last value given and where it was applied (its description).
 */
public class AdminContext implements Serializable {
    /** parameter name to its AdminDataHolder */
    private Hashtable parameters = new Hashtable();

    /**
     * Records that the named parameter was set to the value in the place described.
     */
    void setParameter(String label, String value, String description) {
        parameters.put(label, new AdminDataHolder(this, label, value, description));
    }

    /**
     * Returns the last value the admin service gave the parameter, or null.
     */
    public String getValue(String label) {
        AdminDataHolder holder = (AdminDataHolder) parameters.get(label);
        return holder == null ? null : holder.value;
    }

    /**
     * Returns where the last value of the parameter was applied, or null.
     */
    public String getDescription(String label) {
        AdminDataHolder holder = (AdminDataHolder) parameters.get(label);
        return holder == null ? null : holder.description;
    }
}

/*
 * Keeps its text fields package-private so code in the admin package reads and sets them directly;
 * only the context is fixed at construction.
 */
package net.rim.shared.service.admin;

import java.io.Serializable;

/**
 * Holds one parameter's label, value and description for an
 * <code>AdminContext</code>.
 */
class AdminDataHolder implements Serializable {
    private final AdminContext context;

    /**
     * Leaves all three text fields null for filling in later.
     */
    AdminDataHolder(AdminContext context) {
        this.context = context;
        this.description = null;
        this.value = null;
        this.label = null;
    }

    public AdminDataHolder(AdminContext context, String label, String value, String description) {
        this.context = context;
        this.label = label;
        this.value = value;
        this.description = description;
    }

    String label;
    String value;
    String description;
}

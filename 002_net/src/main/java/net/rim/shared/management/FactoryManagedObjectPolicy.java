/*
 * Hands out managed objects by delegating to an assigned factory, and finalizes them on release.
 * The factory must be assigned before either acquire method is called; until then, or after clear,
 * both throw ManagementException.
 */
package net.rim.shared.management;

import java.util.Properties;

import net.rim.shared.LogCode;

public class FactoryManagedObjectPolicy implements ObjectManagementPolicy, LogCode {
    private ManagedObjectFactory managedObjectFactory;

    public void clear() {
        this.managedObjectFactory = null;
    }

    public ManagedObject aquireManagedObject(Properties properties) throws ManagementException {
        if (this.managedObjectFactory == null) {
            throw new ManagementException(ManagementMessages.managedObjectFactoryNullMessage);
        }

        return this.managedObjectFactory.createManagedObject(properties);
    }

    public ManagedObject aquireManagedObject() throws ManagementException {
        if (this.managedObjectFactory == null) {
            throw new ManagementException(ManagementMessages.managedObjectFactoryNullMessage);
        }

        return this.managedObjectFactory.createManagedObject();
    }

    /**
     * Accepts null, which has the same effect as clear.
     */
    public void assignManagedObjectCreator(ManagedObjectFactory managedObjectFactory) throws ManagementException {
        this.managedObjectFactory = managedObjectFactory;
    }

    public void releaseManagedObject(ManagedObject mo) throws ManagementException {
        mo.finalizeObject();
        mo = null;
    }

    public void removeManagedObject(ManagedObject mo) throws ManagementException {
        // Removal does nothing beyond release, since this policy keeps no record of the objects it
        // hands out.
        releaseManagedObject(mo);
    }

    /**
     * Reports the standard management type, value 1 in ManagementTypes.
     */
    public int getType() {
        return ManagementTypes.TYPE_STANDARD;
    }
}

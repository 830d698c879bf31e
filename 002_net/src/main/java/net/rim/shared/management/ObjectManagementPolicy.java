/*
 * Declares how managed objects are acquired and released. A factory is assigned to create them,
 * and a type number identifies the policy.
 */
package net.rim.shared.management;

import java.util.Properties;

/**
 * Decides how managed objects are acquired and released.
 */
public interface ObjectManagementPolicy {
    public void clear();

    /**
     * Takes properties for the new object, matching the ManagedObjectFactory overload that does.
     */
    public ManagedObject aquireManagedObject(Properties properties) throws ManagementException;

    public ManagedObject aquireManagedObject() throws ManagementException;

    public void assignManagedObjectCreator(ManagedObjectFactory managedObjectFactory) throws ManagementException;

    public void releaseManagedObject(ManagedObject mo) throws ManagementException;

    public void removeManagedObject(ManagedObject mo) throws ManagementException;

    public int getType();
}

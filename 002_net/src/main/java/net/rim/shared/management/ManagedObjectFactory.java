package net.rim.shared.management;

import java.util.Properties;

/**
 * Creates the managed objects a FactoryManagedObjectPolicy hands out.
 */
public interface ManagedObjectFactory {
    public ManagedObject createManagedObject() throws ManagementException;

    public ManagedObject createManagedObject(Properties properties) throws ManagementException;
}

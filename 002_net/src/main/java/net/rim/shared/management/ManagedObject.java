package net.rim.shared.management;

import java.util.Properties;

/**
 * An object whose life is managed by an ObjectManagementPolicy: it is initialised from
 * properties when created and finalized when released.
 */
public interface ManagedObject {
    public void init(Properties properties) throws ManagementException;

    public void finalizeObject() throws ManagementException;
}

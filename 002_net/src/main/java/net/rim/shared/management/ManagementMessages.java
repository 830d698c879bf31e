/*
 * Holds the exception message texts used when a policy lacks its required factory or pool.
 */
package net.rim.shared.management;

public interface ManagementMessages {
    String managedObjectFactoryNullMessage = "A ManagedObjectFactory was found null. A ManagedObjectFactory has to be assigned to this ObjectManagementPolicy";
    String objectPoolNullMessage = "AnObjectPool was found null. An ObjectPool has to be assigned to this PoolManagementPolicy";
}

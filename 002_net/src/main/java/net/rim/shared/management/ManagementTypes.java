/*
 * Defines integer type codes; the factory policy reports TYPE_STANDARD from getType.
 */
package net.rim.shared.management;

public interface ManagementTypes {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_STANDARD = 1;
}

/*
 * Adds one shared mutable string to ProtocolBase, null until assigned.
 */
package torbeto.mirrim.mir;

public class ProtocolConstants2 extends ProtocolBase
{
	
	public static String DEFAULT_VALUE; 

}

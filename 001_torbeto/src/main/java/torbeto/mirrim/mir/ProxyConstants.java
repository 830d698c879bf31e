/*
 * Declares fixed integer values and one string as interface fields. These are implicitly public
 * static final, so any class that implements or names this interface reads them as compile-time
 * constants.
 */
package torbeto.mirrim.mir;

/**
 * Parameters for the proxy service
 *
 */
public interface ProxyConstants {
	
	
	int     valueSlot01 = 32; 
	int     valueSlot02 = 16;
	int     valueSlot03 = 32; 
	int     valueSlot04 = 33;
	int     valueSlot05 = 4; 

	

	
	
	int     valueSlot06 = 80;
	String  textSlot01 = "IPPP";
	int     valueSlot07 = 3; 
	int     valueSlot08 = 10; 
	int     valueSlot09 = 11; 
	int     valueSlot10 = 252; 
	int     valueSlot11 = 253; 
	int     valueSlot12 = 0; 
	int     valueSlot13 = 255; 

	int     valueSlot14 = 48; 
	int     valueSlot15 = 64;
	int     valueSlot16 = 4; 
	int     valueSlot17 = 48; 
	int     valueSlot18 = 64; 
	int     valueSlot19 = 65; 
	int     valueSlot20 = 80; 
	int     valueSlot21 = 96; 
	int     valueSlot22 = 112; 
	int     valueSlot23 = -1; 
	
	

	

	
}

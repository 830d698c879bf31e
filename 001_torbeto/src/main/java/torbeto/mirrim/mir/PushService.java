/*
 * Marks a service type and fixes its name as PUSH.
 */
package torbeto.mirrim.mir;

import net.rim.shared.service.Service;

public interface PushService extends Service {
	
	static final String SERVICE_NAME = "PUSH";

}

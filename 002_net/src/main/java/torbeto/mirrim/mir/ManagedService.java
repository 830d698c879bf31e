package torbeto.mirrim.mir;

import net.rim.shared.service.Service;

/**
 * A service managed by the service broker.
 */
public interface ManagedService extends Service {
}

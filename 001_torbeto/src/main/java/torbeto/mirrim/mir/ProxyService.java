package torbeto.mirrim.mir;

import net.rim.shared.service.Service;

/**
 * A service that proxies commands.
 */
public interface ProxyService extends Service {
}

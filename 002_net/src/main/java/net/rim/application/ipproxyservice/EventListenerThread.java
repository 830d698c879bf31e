/*
 * Hosts an EventListener accept loop on the default port inside this thread, so local command
 * bytes can stop and start the given application.
 */
package net.rim.application.ipproxyservice;

import net.rim.application.Application;

/**
 * Thread that runs an <code>EventListener</code> on the default port for
 * the given application.
 */

class EventListenerThread extends Thread {
	private final Application application;
	private final IPProxyServiceApplication serviceApplication;

	EventListenerThread(IPProxyServiceApplication serviceApplication,
			Application application) {
		this.serviceApplication = serviceApplication;
		this.application = application;
	}

	public void run() {
		EventListener eventListener = new EventListener();

		eventListener.setPort(EventListener.DEFAULT_PORT);
		eventListener.setApplication(application);
		// Calling run() rather than start() keeps the listener loop on this thread.
		eventListener.run();
	}
}

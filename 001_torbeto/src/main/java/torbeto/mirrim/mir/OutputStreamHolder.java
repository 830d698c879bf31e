/*
 * Holds one service-to-service output stream, which stays null until the setter is called.
 */
package torbeto.mirrim.mir;

import net.rim.service.ServiceToServiceFilterOutputStream;

public class OutputStreamHolder extends StreamHolderBase {
	private ServiceToServiceFilterOutputStream outputStream;

	public ServiceToServiceFilterOutputStream getOutputStream() {
		return this.outputStream;
	}

	/**
	 * Replaces the held stream; passing null clears it.
	 */
	public void setOutputStream(ServiceToServiceFilterOutputStream inputStream) {
		this.outputStream = inputStream;
	}

	
}

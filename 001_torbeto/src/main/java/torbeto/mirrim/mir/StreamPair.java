/*
 * Keeps two separate service-to-service output streams, one for sending and one for receiving,
 * each null until set.
 */
package torbeto.mirrim.mir;

import net.rim.service.ServiceToServiceFilterOutputStream;

public class StreamPair extends FilterStreamBase {

	private ServiceToServiceFilterOutputStream sendStream;
	/**
	 * Has the same output stream type as the send side, so both are written to.
	 */
	private ServiceToServiceFilterOutputStream receiveStream;

	public ServiceToServiceFilterOutputStream getSendStream() {
		return this.sendStream;
	}

	public ServiceToServiceFilterOutputStream getReceiveStream() {
		return this.receiveStream;
	}

	public void setSendStream(ServiceToServiceFilterOutputStream sendStream) {
		this.sendStream = sendStream;
	}

	public void setReceiveStream(ServiceToServiceFilterOutputStream receiveStream) {
		this.receiveStream = receiveStream;
	}
}

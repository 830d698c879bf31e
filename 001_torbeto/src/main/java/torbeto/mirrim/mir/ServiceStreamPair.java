/*
 * Holds two ServiceToServiceFilterOutputStream references, named in and out, on top of
 * FilterStreamBase. Both stay null until their setters are called, and each getter returns
 * whatever was last set.
 */
package torbeto.mirrim.mir;

import net.rim.service.ServiceToServiceFilterOutputStream;

public class ServiceStreamPair extends FilterStreamBase {
	
	private ServiceToServiceFilterOutputStream inStream;
	private ServiceToServiceFilterOutputStream outStream;
	
	public ServiceToServiceFilterOutputStream getOutStream() {
		return outStream;
	}
	public ServiceToServiceFilterOutputStream getInStream() {
		return inStream;
	}
	public void setOutStream(ServiceToServiceFilterOutputStream outStream) {
		this.outStream = outStream;
	}
	public void setInStream(ServiceToServiceFilterOutputStream inStream) {
		this.inStream = inStream;
	}
	
	
}

package torbeto.mirrim.mir;

import java.io.IOException;

import net.rim.protocol.cmimelayer.CmimePacket;
import net.rim.protocol.gpaklayer.GpakPacket;
import net.rim.service.ServiceToServiceFilterOutputStream;

public class CmimeOutputStream extends ServiceToServiceFilterOutputStream {
	private GpakPacket gpakPacket;

	public CmimeOutputStream() throws Throwable {
		super();
	}

	public void writePacket(Object inPacket) throws IOException {
		// Any object other than a CmimePacket throws ClassCastException.
		CmimePacket packet = (CmimePacket) inPacket;

		// A fresh GPAK packet is built for each write, and the field is cleared after it.
		gpakPacket = new GpakPacket();
		gpakPacket.setData(packet.getPayload());
		gpakPacket.setSource(packet.getSourceId());
		gpakPacket.setDestination(packet.getDestinationId());
		getServiceToServicePipedOutputStream().writeObject(gpakPacket);
		this.gpakPacket = null;
	}
}

package torbeto.mirrim.mir;

import java.io.IOException;

import net.rim.protocol.cmimelayer.CmimePacket;
import net.rim.protocol.gpaklayer.GpakPacket;
import net.rim.service.ServiceToServiceFilterOutputStream;

public class CmimeOutputStream extends ServiceToServiceFilterOutputStream {
	private GpakPacket encoder;

	public CmimeOutputStream() throws Throwable {
		super();
	}

	public void writePacket(Object inPacket) throws IOException {
		// Any object other than a CmimePacket throws ClassCastException.
		CmimePacket packet = (CmimePacket) inPacket;

		// A fresh encoder is built for each packet, and the field is cleared after the write.
		encoder = new GpakPacket();
		byte[] data = packet.getPayload();
		encoder.setData(data);
		encoder.setSource(packet.getSourceId());
		encoder.setDestination(packet.getDestinationId());
		getServiceToServicePipedOutputStream().writeObject(encoder);
		this.encoder = null;
	}
}

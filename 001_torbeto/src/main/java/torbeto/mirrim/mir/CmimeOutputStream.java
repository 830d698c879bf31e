package torbeto.mirrim.mir;

import java.io.IOException;

import net.rim.protocol.cmimelayer.CmimePacket;
import net.rim.protocol.gpaklayer.wzx;
import net.rim.service.ServiceToServiceFilterOutputStream;

public class CmimeOutputStream extends ServiceToServiceFilterOutputStream {
	private wzx encoder;

	public CmimeOutputStream() throws Throwable {
		super();
	}

	public void writePacket(Object inPacket) throws IOException {
		// Any object other than a CmimePacket throws ClassCastException.
		CmimePacket packet = (CmimePacket) inPacket;

		// A fresh encoder is built for each packet, and the field is cleared after the write.
		encoder = new wzx();
		byte[] data = packet.getPayload();
		encoder.zYw(data);
		encoder.wYw(packet.getSourceId());
		encoder.WYw(packet.getDestinationId());
		getServiceToServicePipedOutputStream().writeObject(encoder);
		this.encoder = null;
	}
}

/*
 * Wraps a byte array for reading and exposes the read position and byte count that
 * ByteArrayInputStream keeps in protected fields.
 */
package net.rim.protocol.cmimelayer.parser;

import java.io.ByteArrayInputStream;

public class CmimeInputStream extends ByteArrayInputStream  implements CmimeConstants{

	public CmimeInputStream(byte[] buf) {
		super(buf);
	}
	public int getPosition(){
		return pos;
	}
	public int getCount(){
		return count;
	}
}

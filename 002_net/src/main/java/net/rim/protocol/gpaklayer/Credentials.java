/*
 * Holds a name and a byte array; getData returns the stored array itself, and clear sets both
 * references to null.
 */
package net.rim.protocol.gpaklayer;

public class Credentials {
	private String name;

	private byte[] data;

	public String getName() {
		return name;
	}
	
	public byte[] getData() {
		return data;
	}
	public void clear(){
		data=null;
		name=null;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}

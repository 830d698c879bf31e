/*
 * Holds a nonce, a MAC key and a session key as byte arrays, set and read through plain accessors.
 */
package net.rim.protocol.gpaklayer;

public class SessionKeys {
	private byte[] nonce;

	private byte[] macKey;

	private byte[] sessionKey;

	public byte[] getNonce() {
		return nonce;
	}
	
	public byte[] getMacKey() {
		return macKey;
	}

	public byte[] getSessionKey() {
		return sessionKey;
	}

	public void setNonce(byte[] nonce) {
		this.nonce = nonce;
	}

	public void setMacKey(byte[] macKey) {
		this.macKey = macKey;
	}

	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = sessionKey;
	}
	/**
	 * Sets all three references to null, after which every getter returns null.
	 */
	public void clear(){
		sessionKey=null;
		nonce=null;
		macKey=null;
	}
}

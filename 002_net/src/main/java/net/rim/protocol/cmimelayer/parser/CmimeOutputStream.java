/*
 * Builds encoded message fields in memory on top of a growable byte buffer. Length-prefixed fields
 * share one scheme: writeLength emits a variable-length count and the field bytes follow it.
 * writeLong, writeAddress and writeSubject all use that scheme. writeInt and writeShort emit
 * fixed-width big-endian values. writeAddresses splits a comma list and encodes each entry through
 * writeAddress.
 */
package net.rim.protocol.cmimelayer.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CmimeOutputStream extends ByteArrayOutputStream implements CmimeConstants{
	/**
	 * Leading zero bytes are dropped before the length prefix, so 0x0102 is written as length 2
	 * then 01 02; zero gives no value bytes, only the length byte 0x00.
	 */
	public void writeLong(long l){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean b=false;
		for (int i=0;i<8;i++) {
			byte bb =(byte)((l>>>(8*8-8*(i+1)))&0x000000ff);
			if (b || bb!=0x00) {
				b=true;
				out.write(bb);
				}
		}
		try {
			writeLength( out.size());
			write(out.toByteArray());
		} catch (IOException e) {
		}
	}
	public void writeInt(int num) throws IOException{
		write((num >> 24)& 0xff);
		write((num >> 16)& 0xff);
		write((num >> 8 )& 0xff);
		write( num & 0xff);
	}
	public void writeShort(int num)throws IOException {
		write((num >>   8)& 0xff);
		write( num        & 0xff);
	}
	// Writes the value 7 bits per byte (4 bits in the first), high bit set on all but the last byte; leading empty bytes are skipped.
	public void writeLength(int num) throws IOException {
		// For 200 the first three groups are empty and skipped, leaving 0x81 then 0x48; zero still
		// writes a final 0x00 because the last byte can never equal 0x80.
		boolean b = false;
		for (int i = 0; i < 5; i++) {
			byte bb;
			if (i > 0 & i < 4)
				bb = (byte) (0x80 | (num >>> 28 - 7 * i) & 0x7F);
			else if (i == 0)
				bb = (byte) (0x80 | (num >>> 4 * 7) & 0x0F);
			else
				bb = (byte) (0x00 | (num) & 0x7F);
			if (b || bb != (byte) 0x80) {
				b = true;
				write(bb);
			}
		}
	}
	/**
	 * Each comma-separated piece is written with the same code byte; an empty string or a trailing
	 * comma produces an empty address.
	 */
	public void writeAddresses(String addresses, byte code) throws IOException{
		int sub = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int end = addresses.indexOf(",");
		while ( end != -1) {
			writeAddress( addresses.substring( sub, end),code);
			sub = end+1;
			end = addresses.indexOf(",",sub);
		}
		writeAddress( addresses.substring( sub),code);
	}
	public void writeAddress(String address, byte code) throws IOException{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int end = address.indexOf("<");
		write(code);
		if (end == -1) {
			// Without '<' the whole string is the value, prefixed by its character count.
			writeLength(address.length());
			write( address.getBytes());
		} else {
			out.write( address.substring( end+1, address.length()-1).getBytes());
			out.write( 0);
			if (end != 0)
				out.write( address.substring( 0, end-1).getBytes());
			writeLength( out.size());
			write( out.toByteArray());
		}
	}
	public void writeSubject(String subject, int maxSize) throws IOException {
		write( 1);
		writeLength( 1 + 1);
		write( 2);
		write( 1);
		write( 0xF1);
		writeLength(4);
		writeInt( 0xFFFFFFFE);
		write( 0xF0);
		writeLength(1+1);
		// This count is the full subject's byte length, taken before the truncation below.
		writeShort( subject.getBytes().length);
		write(0x00);
		// Truncation counts characters, so the final length prefix uses the byte length of the
		// shortened text.
		if (subject.length() > maxSize) {
			subject = subject.substring(0, maxSize);
		}
		writeLength(subject.getBytes().length);
		write(subject.getBytes());
	}
}

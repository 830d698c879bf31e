/*
 * Assembles a fixed sample message through MessageWriter into an OutputBuffer and returns the
 * resulting bytes. Fields are written as a tag byte, a length and a value. The same address goes
 * under tags 1 and 4, followed by a subject, the current time and fixed-content fields, then a
 * body text.
 */
package net.rim.protocol.cmimelayer.parser;

import java.io.IOException;

public class MessageBuilder implements CmimeConstants{
	public byte[] buildMessage() {
		MessageWriter writer = new MessageWriter( this, new OutputBuffer( this));
		try {
			writer.writeByte(	1);
			writer.writeByte(	16);
			writer.writeByte(	11);
			writer.writeLength(1);
			writer.writeByte(	1);
			
			writer.writeByte(	1);
			String s = "someone@mail.example";

			writer.writeLength( s.length());
			writer.writeBytes( s);

			writer.writeByte(	4);
			writer.writeLength( s.length());
			writer.writeBytes( s);

			writer.writeByte(	8);
			 s = "testing";
			writer.writeLength( s.length());
			writer.writeBytes( s);

			writer.writeByte(	7);
			writer.writeLength( 4);
			// Seconds since the epoch, narrowed to a 32-bit int for the four-byte value.
			writer.writeInt( (int)(System.currentTimeMillis()/1000));
			
			writer.writeByte(	0xF1);
			writer.writeLength(4);
			writer.writeByte(	0x11);
			writer.writeByte(	0x22);
			writer.writeByte(	0x33);
			writer.writeByte(	0x44);

			writer.writeByte(	0xF6);
			writer.writeLength( 1);
			writer.writeByte(	0x01);
			writer.writeByte(	0x00);
			writer.writeByte(	0x01);
			
			writer.writeLength(	2);
			writer.writeByte(	0x02);
			writer.writeByte(	0x01);
			writer.writeByte(	0x00);

			s = "This is a TEST.";
			writer.writeLength( s.length());
			writer.writeBytes( s);
		} catch (IOException e) {
		}
		// An IOException ends the writing early without being reported, and toByteArray is still
		// called.
		return writer.toByteArray();
	}
}

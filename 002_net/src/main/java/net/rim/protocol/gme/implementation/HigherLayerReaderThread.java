/*
 * Runs a loop that takes pairs of objects from a service pipe and hands each pair to a
 * MessageListener. Each pass reads an id and then a type, casts them to Integer and Byte, and
 * calls messageReceived with the type first. The loop ends only when the interrupt flag is seen at
 * the top of a pass.
 */
package net.rim.protocol.gme.implementation;

import java.io.InterruptedIOException;

import net.rim.service.ServiceToServicePipedInputStream;

import common.shared.util.MessageListener;
import common.shared.util.Logger;

public class HigherLayerReaderThread extends Thread {
	protected MessageListener listener;
	protected ServiceToServicePipedInputStream pipe;
	
	public void run() {
		for (;;) {
			if(isInterrupted()) return;
			try {
				// The id must be read before the type; swapping the reads would make the casts
				// below fail.
				Object id = pipe.readObject();
				Object type = pipe.readObject();
				listener.messageReceived(
						(Byte) type,
						(Integer) id
				);
			}
			catch (InterruptedIOException e) {
				// Restores the interrupt flag so the check at the top of the loop returns on the
				// next pass.
				interrupt();
			}catch (Throwable t) {
				// Any other failure, including a failed cast, is logged and the loop goes on
				// reading.
				Logger.logException("IncomingNotificationsFromLowerLayer", "run", t);
			}
		}
	}
	
	public HigherLayerReaderThread(
		ThreadGroup group,
		MessageListener listener,
		ServiceToServicePipedInputStream pipe
	) {
		super(group, "IncomingMessagesFromHigherLayer");
		this.listener = listener;
		this.pipe = pipe;
	}
}

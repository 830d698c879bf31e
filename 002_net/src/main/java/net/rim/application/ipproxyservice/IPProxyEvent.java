package net.rim.application.ipproxyservice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * This class sends a stop event to an <code>EventListener</code> listening
 * on localhost via a supplied port.
 */
public class IPProxyEvent {
	private static final String SHUTDOWN_COMMAND = "shutdown";

	/**
	 * Sends the stop command to the <code>EventListener</code> listening
	 * on localhost.
	 * 
	 * @param host ignored; the event is always sent to localhost
	 * @param port to send shutdown to
	 * @return always -1.
	 */
	public static int sendEvent(String host, int port) {
		try {
			Socket socket = new Socket("localhost", port);
			OutputStream os = socket.getOutputStream();
			
			// Writes the single stop byte. The listener would also treat the stream's end as a
			// stop.
			os.write(EventListener.COMMAND_STOP_APPLICATION);
			socket.close();

			return -1;
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Main entry point for shutdown watcher.
	 *
	 * Valid parameters are "shutdown" optionally followed by a port.
	 * 
	 * The default port is <code>EventListener.DEFAULT_PORT</code>.
	 * 
	 * @param args Arguments to main thread. 
	 */
	public static void main(String[] args) {
		int port = EventListener.DEFAULT_PORT;

		// Takes one or two arguments. The first is passed as host and the optional second is the
		// port.
		if (args.length == 0 || args.length > 2) {
			System.out.println("Usage: IPProxyEvent " + SHUTDOWN_COMMAND + " [port=8080]");
			System.exit(-1);
		}

		if (args.length >= 2) {
			try {
				port = Integer.parseInt(args[1]);
			}
			catch (NumberFormatException e) {
				System.out.println("Usage: IPProxyEvent " + SHUTDOWN_COMMAND + " [port=8080]");
				System.exit(-1);
			}
		}

		// sendEvent returns -1 on success and on failure alike, so the exit status does not tell
		// them apart.
		System.exit(sendEvent(args[0], port));
	}

}

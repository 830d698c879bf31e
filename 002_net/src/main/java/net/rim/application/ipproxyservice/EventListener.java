package net.rim.application.ipproxyservice;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.rim.application.Application;

import shared.common.util.LogWriter;

/**
 * The EventListener is a Thread which listens for a connection on a given port. Each byte received on a connection is a 
 * command: <code>COMMAND_START_APPLICATION</code> starts the application, <code>COMMAND_STOP_APPLICATION</code> or the end 
 * of the stream stops it and closes the session, after which the next connection is awaited.
 */
public class EventListener extends Thread {

	/**
	 * Default control port. IPProxyEvent and EventListenerThread fall back to it too, so both ends
	 * match when no port is given.
	 */
	public static final int DEFAULT_PORT = 30002;
	/**
	 * Commands are single bytes. A failed read is mapped to 0, so a broken connection also counts
	 * as a stop.
	 */
	public static final int COMMAND_STOP_APPLICATION = 0;
	public static final int COMMAND_START_APPLICATION = 1;

	private Application application;
	private String[] argv;
	private ServerSocket serverSocket;
	private int port;

	/**
	 * @return Returns the application.
	 */
	public Application getApplication() {
		return application;
	};

	/**
	 * @return Returns the argv.
	 */
	public String[] getArgv() {
		return argv;
	};

	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	};

	/**
	 * @param application The application to set.
	 */
	public void setApplication(Application application) {
		this.application = application;
	};

	/**
	 * Entry point for the application. The first argument on the command line is the port to listen to.
	 *
	 * @param args First argument: port to listen to.
	 * All other arguments get passed through to application constructor.
	 */

	public static void main(String[] args) {

		try {
			int port = EventListener.DEFAULT_PORT;

			try {
				// A missing or non-numeric first argument ends startup here, so the length minus
				// one below is never negative.
				port = Integer.parseInt(args[0]);
			}
			catch (Throwable t) {
				t.printStackTrace();
				return;
			}

			String[] newArgs = new String[args.length - 1];

			if (newArgs.length > 0) {
				System.arraycopy(args, 1, newArgs, 0, newArgs.length);
			}

			IPProxyServiceApplication application = new IPProxyServiceApplication(newArgs);

			EventListener eventListener = new EventListener();

			eventListener.setApplication(application);
			eventListener.setPort(port);

			eventListener.start();
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Listens for connection and commands from then on.
	 */
	public void run() {
		try {
			// Binds only to the loopback address with a backlog of 50, so commands can come only
			// from this host.
			serverSocket = new ServerSocket(getPort(), 50, InetAddress.getByName(null));

			LogWriter.log(4, "DEBUG: listening on port " + getPort());

			boolean listening = true;
			// Kept across sessions: the application runs from its start, and a stop byte in one
			// session lets a start byte in a later one start it again.
			boolean appRunning = true;

			while (listening) {
				Socket socket = serverSocket.accept();

				LogWriter.log(4, "DEBUG: inbound connection");

				boolean running = true;

				InputStream is = new BufferedInputStream(socket.getInputStream());

				while (running) {
					int read = 0;

					try {
						read = is.read();

						LogWriter.log(4, "DEBUG: received: " + read);
					}
					catch (Throwable t) {
						// A read failure is handled like a stop command.
						read = 0;
					}

					switch (read) {
						// End of stream counts as a stop, so closing the connection stops the
						// application and ends the session.
						case -1 :
						case COMMAND_STOP_APPLICATION :
							running = false;

							if (appRunning) {
								stopApplication();

								appRunning = false;
							}
							break;
						case COMMAND_START_APPLICATION :
							if (!appRunning) {
								startApplication();

								appRunning = true;
							}
							break;
						// Unknown bytes are ignored and reading goes on.
						default :
							break;
					}
				}
				socket.close();
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * @param argv The argv to set.
	 */
	public void setArgv(String[] argv) {
		this.argv = argv;
	};

	/**
	 * @param port The port to set.
	 */
	public void setPort(int port) {
		this.port = port;
	};

	/**
	 * Failures are logged, not thrown, so the accept loop keeps running. A null application is
	 * skipped.
	 */
	private void startApplication() {
		try {
			if (application != null) {
				application.start();
			}
		}
		catch (Throwable t) {
			LogWriter.log(1, "Could not start application");
			LogWriter.logException(t);
		}
	}

	private void stopApplication() {
		try {
			if (application != null) {
				application.stop();
			}
		}
		catch (Throwable t) {
			LogWriter.log(1, "Could not stop application");
			LogWriter.logException(t);
		}
	}
}

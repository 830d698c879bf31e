package net.rim.application.ipproxyservice;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import net.rim.application.Application;

import shared.runtime.util.DebugLog;

/**
 * Listens on a port for single-byte commands that start or stop the application.
 */
public class EventListener extends Thread {
    public static final int COMMAND_START_APPLICATION = 1;
    public static final int COMMAND_STOP_APPLICATION = 0;
    public static final int DEFAULT_PORT = 30002;
    private Application application;
    private String[] argv;
    private ServerSocket serverSocket;
    private int port;

    public Application getApplication() {
        return application;
    }

    public int getPort() {
        return port;
    }

    public String[] getArgv() {
        return argv;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setArgv(String[] argv) {
        this.argv = argv;
    }

    public void run() {
        try {
            serverSocket = new ServerSocket(getPort());
            DebugLog.log(4, "DEBUG: listening on port "
                + getPort());

            while (true) {
                Socket incomingSocket = serverSocket.accept();
                DebugLog.log(4, "DEBUG: inbound connection");

                boolean isConnected = true;
                boolean isStarted = true;
                InputStream bis = new BufferedInputStream(incomingSocket.getInputStream());

                while (isConnected) {
                    int recievedValue = 0;

                    try {
                        recievedValue = bis.read();
                        DebugLog.log(4,
                            "DEBUG: received: "
                            + recievedValue);
                    } catch (Throwable e) {
                    }

                    switch (recievedValue) {
                    case COMMAND_START_APPLICATION:

                        if (!isStarted) {
                            startApplication();
                            isStarted = true;
                        }

                        break;

                    // end of stream is treated like a stop command
                    case -1:
                    case COMMAND_STOP_APPLICATION:
                        isConnected = false;

                        if (isStarted) {
                            stopApplication();
                            isStarted = false;
                        }

                        break;

                    default:
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startApplication() {
        try {
            if (application != null) {
                application.start();
            }
        } catch (Throwable e) {
            DebugLog.log(1, "Could not start application");
            DebugLog.logException(e);
        }
    }

    private void stopApplication() {
        try {
            if (application != null) {
                application.stop();
            }
        } catch (Throwable e) {
            DebugLog.log(1, "Could not stop application");
            DebugLog.logException(e);
        }
    }

    /**
     * args[0] = <port>
     * args[1..] = arguments passed on to the application
     */
    public static void main(String[] args) {
        try {
            int port = DEFAULT_PORT;

            try {
                port = Integer.parseInt(args[0]);
            } catch (Throwable e) {
                e.printStackTrace();

                return;
            }

            String[] argv = new String[args.length - 1];

            if (argv.length > 0) {
                System.arraycopy(args, 1, argv, 0, argv.length);
            }

            Application app = new IPProxyServiceApplication(argv);

            EventListener listener = new EventListener();
            listener.setApplication(app);
            listener.setPort(port);
            listener.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

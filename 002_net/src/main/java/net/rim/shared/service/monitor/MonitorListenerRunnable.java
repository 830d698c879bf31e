/*
 * Runs as a listener thread that answers batches of monitor queries over TCP. Each client sends a
 * count as a UTF string, then that many UTF request lines of the form name,minutes,operation. The
 * reply repeats the count and then gives one request=value line per request. Values come from the
 * service's getMonitorPropertyValue over the window from the given number of minutes ago until
 * now. The loop runs until the thread is interrupted, and accept gives up every 500 ms so the
 * interrupt is noticed between clients.
 */
package net.rim.shared.service.monitor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.StringTokenizer;

import net.rim.shared.service.ServiceException;
import net.rim.utility.monitor.MonitorObjectValue;

class MonitorListenerRunnable
implements Runnable {
    /**
     * Port for the server socket, also used when a failed accept forces the socket to be reopened.
     */
    private int listenPort;
    private final MonitorServiceImpl service;
    /** how long accept waits before the thread checks whether it is interrupted */
    private static final int ACCEPT_TIMEOUT = 500;

    public MonitorListenerRunnable(MonitorServiceImpl monitorServiceImpl, int n) {
        this.service = monitorServiceImpl;
        this.listenPort = n;
    }

    @Override
    public void run() {
        ServerSocket serverSocket = null;
        try {
            serverSocket = new ServerSocket(this.listenPort);
            serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
        }
        catch (Throwable throwable) {
            // A failed bind or timeout setup sets the interrupt flag, so the accept loop is
            // skipped and the thread ends after logging the error.
            Thread.currentThread().interrupt();
            this.service.log(1, "MonitorListenerRunnable", "Cannot listen on port " + this.listenPort, throwable);
        }
        while (!Thread.currentThread().isInterrupted()) {
            // set once a client is accepted, and closed after its request however it ends
            Socket socket = null;
            try {
                try {
                    socket = serverSocket.accept();
                }
                catch (SocketTimeoutException socketTimeoutException) {
                    // Continuing still runs the finally block, which does nothing while socket is
                    // null, and goes straight back to the interrupt check.
                    continue;
                }
                BufferedInputStream bufferedInputStream = new BufferedInputStream(socket.getInputStream());
                OutputStream outputStream = new BufferedOutputStream(socket.getOutputStream());
                // The reply is built in memory and sent only once every request has been answered,
                // so a malformed request leaves the client with no reply at all.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                if (bufferedInputStream != null) {
                    DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
                    String string = dataInputStream.readUTF();
                    dataOutputStream.writeUTF(string);
                    // A non-numeric count throws here and is logged by the Throwable handler
                    // below; the echoed count never reaches the client.
                    int n5 = Integer.parseInt(string);
                    for (int n4 = 0; n4 < n5; ++n4) {
                        // request line: prefixed property name, minutes back, operation
                        String request = dataInputStream.readUTF();
                        StringTokenizer stringTokenizer = new StringTokenizer(request, ",");
                        String propertyName = stringTokenizer.nextToken();
                        // Drops the first three characters of the name token; a token shorter than
                        // three characters throws, and the client gets no reply.
                        propertyName = propertyName.substring(3, propertyName.length());
                        int minutesBack = Integer.parseInt(stringTokenizer.nextToken());
                        long now = Calendar.getInstance().getTimeInMillis();
                        // The cast to long happens before multiplying, which avoids int overflow;
                        // for example, 5 minutes gives since = now - 300000 ms.
                        long since = now - (long) minutesBack * 60 * 1000;
                        String operation = stringTokenizer.nextToken();
                        String value;
                        try {
                            MonitorObjectValue monitorObjectValue = this.service.getMonitorPropertyValue(propertyName, since, now, operation);
                            if (monitorObjectValue == null) {
                                value = "VARIABLE_UNAVAILABLE";
                            } else {
                                value = monitorObjectValue.stringValue();
                            }
                        }
                        catch (ServiceException serviceException) {
                            // A service error becomes the value text, so one failing property does
                            // not stop the rest of the batch.
                            value = serviceException.toString();
                        }
                        dataOutputStream.writeUTF(request + "=" + value);
                    }
                    dataOutputStream.flush();
                    // Closing the data stream flushes it into the byte array, which must be
                    // complete before its bytes are copied to the socket.
                    dataOutputStream.close();
                    outputStream.write(byteArrayOutputStream.toByteArray());
                    outputStream.flush();
                }
            }
            catch (SocketException socketException) {
                try {
                    // only a failed accept renews the server socket; a client's error ends its request
                    if (serverSocket != null && socket == null) {
                        serverSocket.close();
                        // Reopens on the same port with the same accept timeout, so the loop can
                        // keep serving.
                        serverSocket = new ServerSocket(this.listenPort);
                        serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
                    }
                }
                catch (IOException ioException) {
                    this.service.log(2, "MonitorListenerRunnable", "Monitor Socket Exeption", ioException);
                }
            }
            catch (Throwable throwable) {
                this.service.log(1, "MonitorListenerRunnable", "Uncaught exception", throwable);
            }
            finally {
                // Each accepted client socket is closed here, whether its batch succeeded or ended
                // in an exception.
                try {
                    if (socket != null) {
                        socket.close();
                    }
                }
                catch (IOException ioException) {
                    this.service.log(2, "MonitorListenerRunnable", "Monitor Socket Exeption", ioException);
                }
            }
            Thread.yield();
        }
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        }
        catch (IOException ioException) {
            this.service.log(2, "MonitorListenerRunnable", "Monitor Socket Exeption", ioException);
        }
    }
}

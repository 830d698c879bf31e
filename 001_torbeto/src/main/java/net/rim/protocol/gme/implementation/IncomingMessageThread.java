package net.rim.protocol.gme.implementation;

import java.io.InterruptedIOException;

import net.rim.service.ServiceToServicePipedInputStream;

import torbeto.mirrim.mir.FrameListener;
import shared.runtime.util.ErrorLog;

/**
 * Thread reading messages from the upper layers
 */
public class IncomingMessageThread extends Thread {
    protected FrameListener notificationHandler;
    protected ServiceToServicePipedInputStream inputPipe;

    /**
     * Creates a new IncomingMessageThread object
     */
    public IncomingMessageThread(ThreadGroup tg,
        FrameListener notificationHandler,
        ServiceToServicePipedInputStream inputPipe) {
        super(tg, "IncomingMessagesFromHigherLayer");
        this.notificationHandler = notificationHandler;
        this.inputPipe = inputPipe;
    }

    public void run() {
        /*
           An Integer and a Byte are read from the InputStream.
           These values are passed to the Notification Handler
         */
        while (true) {
            if (isInterrupted()) {
                return;
            }

            try {
                Integer serviceId = (Integer) inputPipe.readObject();
                Byte messageId = (Byte) inputPipe.readObject();
                notificationHandler.onControl(messageId, serviceId);
            } catch (InterruptedIOException e) {
                interrupt();
            } catch (Throwable t) {
                ErrorLog.logError(
                    "IncomingNotificationsFromLowerLayer",
                    "run", t);
            }
        }
    }
}

package common.shared.util;

/**
 * Receives the messages a reader thread takes from a pipe: the message type and the service id.
 */
public interface MessageListener {
    void messageReceived(byte type, int id);
}

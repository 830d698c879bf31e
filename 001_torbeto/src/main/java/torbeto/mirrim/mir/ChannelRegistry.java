/*
 * Contract for listing channel names, opening a channel from a URI as a Transport, and closing
 * that Transport again.
 */
package torbeto.mirrim.mir;

import java.io.IOException;

public interface ChannelRegistry {

    public String[] listChannels();

    public Transport openChannel(String uri) throws IOException;

    public void closeChannel(Transport transport) throws IOException;
}

/*
 * Abstract transport with a start/stop lifecycle, name resolution against an authority, and cookie
 * registration. The static factory builds the default implementation around a sequenced-message
 * handler.
 */
package torbeto.mirrim.mir;

public abstract class Transport {

    public static Transport create(final SequencedMessage handler) {
        try {
            // Each call builds a new DefaultTransport, and the handler is passed on exactly as
            // given.
            return new DefaultTransport(handler);
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (IllegalArgumentException e) {
            throw e;
        } 
    }

    public abstract void start();

    public abstract String resolve(String localName, String authority);

    public abstract void stop();

    public abstract void register(final Cookie cookie);
}

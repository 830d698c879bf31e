/*
 * Checks that the transport from Transport.create keeps registered cookies and builds the Cookie
 * header value for a request path and host. The first test registers cookies over two domains and
 * paths, including an expired one, and checks which resolve, that a cookie with the same name,
 * domain and path replaces the kept one, and that register throws IllegalStateException after stop
 * while resolve still answers. The second checks that cookies with a top-level-only domain or an
 * unparsable expiry are left out.
 */
package torbeto.mirrim.mir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Transport.create (a DefaultTransport) keeping cookies and answering the Cookie header.
 */
public class DefaultTransportTest
{
    @Test
    public void resolvesMatchingUnexpiredCookies()
    {
        Transport transport = Transport.create(null);
        transport.start();
        transport.register(Cookie.parse("a=1; domain=.example.com; path=/"));
        transport.register(Cookie.parse("b=2; domain=.example.com; path=/mail"));
        transport.register(Cookie.parse("c=3; domain=.other.org; path=/"));
        // Its expiry lies in the past, so none of the resolves below may return it.
        transport.register(Cookie.parse("old=4; domain=.example.com; path=/; expires=Wed, 09-Nov-1994 23:12:40 GMT"));

        // Both example.com cookies match /mail/inbox, and the expected order puts the longer path
        // /mail first; the port after the colon does not stop the host from matching.
        assertEquals("b=2; a=1", transport.resolve("/mail/inbox", "www.example.com:8080"));
        // The host matches despite its case, and /news is outside /mail, so only a=1 is left.
        assertEquals("a=1", transport.resolve("/news", "WWW.Example.com"));
        assertEquals("c=3", transport.resolve("/", "other.org"));
        // The dotted domain .example.com must match at a dot boundary, so notexample.com gets an
        // empty string, not null.
        assertEquals("", transport.resolve("/", "notexample.com"));
        assertEquals("", transport.resolve("/", "www.elsewhere.net"));

        // same name, domain and path: the new cookie replaces the kept one
        transport.register(Cookie.parse("a=9; domain=.example.com; path=/"));
        // The bare host example.com matches the domain .example.com.
        assertEquals("a=9", transport.resolve("/", "example.com"));

        transport.stop();
        try {
            transport.register(Cookie.parse("d=5; domain=.example.com"));
            fail("registered while stopped");
        } catch (IllegalStateException expected) {
        }
        // Stopping refuses new cookies but keeps the ones already registered.
        assertEquals("a=9", transport.resolve("/", "example.com"));
    }

    @Test
    public void leavesOutInvalidCookies()
    {
        Transport transport = Transport.create(null);
        transport.start();
        transport.register(Cookie.parse("S=1; domain=.com"));
        transport.register(Cookie.parse("T=2; domain=www.example.com; expires=garbage"));
        transport.register(Cookie.parse("U=3; domain=.example.com; path=/"));
        assertEquals("U=3", transport.resolve("/", "www.example.com"));
    }
}

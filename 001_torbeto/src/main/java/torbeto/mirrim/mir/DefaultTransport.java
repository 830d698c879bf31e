package torbeto.mirrim.mir;

import java.util.Locale;
import java.util.Vector;

/**
 * The Transport that Transport.create makes: it keeps the cookies registered with it while it is
 * started and answers the Cookie request header for a path on a host by the netscape rules
 * (domain tail match, path prefix match, more specific paths first).
 */
public class DefaultTransport extends Transport
{
    /** The message handler this transport was made for */
    private SequencedMessage handler;

    /** The registered cookies, in the order they came */
    private Vector cookies = new Vector();

    private boolean started;

    public DefaultTransport(SequencedMessage handler)
    {
        this.handler = handler;
    }

    /**
     * Opens this transport for registering cookies.
     */
    public synchronized void start()
    {
        started = true;
    }

    /**
     * Closes this transport for registering; the cookies kept so far are still resolved.
     */
    public synchronized void stop()
    {
        started = false;
    }

    /**
     * Keeps the cookie; it replaces a kept one of the same name, domain and path.
     * @throws IllegalStateException if the transport is not started
     */
    public synchronized void register(final Cookie cookie)
    {
        if (!started) {
            throw new IllegalStateException("transport not started");
        }
        for (int i = 0; i < cookies.size(); i++) {
            Cookie kept = (Cookie) cookies.elementAt(i);
            if (same(kept.getName(), cookie.getName()) && same(kept.getPath(), cookie.getPath())
                && same(kept.getDomain(), cookie.getDomain())) {
                cookies.removeElementAt(i);
                break;
            }
        }
        cookies.addElement(cookie);
    }

    /**
     * Answers the Cookie header value for a request: the name=value pairs of the kept, valid,
     * unexpired cookies whose domain matches the host and whose path is a prefix of the path,
     * joined by "; ".
     * A cookie with no domain matches no host (set it to the host it came from); one with no path
     * matches every path. The secure flag is not checked: the request's scheme is not known here.
     * @param localName the path of the request
     * @param authority the host of the request, with or without user and port
     * @return the header value, empty if no cookie matches
     */
    public synchronized String resolve(String localName, String authority)
    {
        String host = authority.substring(authority.indexOf('@') + 1);
        int colon = host.lastIndexOf(':');
        if (colon > host.lastIndexOf(']')) {
            host = host.substring(0, colon);
        }
        host = host.toLowerCase(Locale.US);
        String path = localName == null || localName.length() == 0 ? "/" : localName;

        Vector matching = new Vector();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = (Cookie) cookies.elementAt(i);
            if (cookie.isExpired() || !cookie.isValid() || cookie.getDomain() == null
                || (cookie.getPath() != null && !path.startsWith(cookie.getPath()))) {
                continue;
            }
            String domain = cookie.getDomain().toLowerCase(Locale.US);
            if (domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            if (!host.equals(domain) && !host.endsWith("." + domain)) {
                continue;
            }
            // more specific (longer) paths go first; equal ones keep their order
            int at = matching.size();
            while (at > 0 && pathLength((Cookie) matching.elementAt(at - 1)) < pathLength(cookie)) {
                at--;
            }
            matching.insertElementAt(cookie, at);
        }

        StringBuffer header = new StringBuffer();
        for (int i = 0; i < matching.size(); i++) {
            Cookie cookie = (Cookie) matching.elementAt(i);
            if (i > 0) {
                header.append("; ");
            }
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }

    private static int pathLength(Cookie cookie)
    {
        return cookie.getPath() == null ? 0 : cookie.getPath().length();
    }

    private static boolean same(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }
}

/*
 * Checks Cookie.parse against Set-Cookie strings. Each attribute is read through its getter and
 * through getAttribute, along with the expiry and the setters. A list of bad strings must parse
 * into invalid cookies instead of throwing.
 */
package torbeto.mirrim.mir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Cookie.parse (a CookieImpl) on Set-Cookie values by the netscape rules.
 */
public class CookieImplTest
{
    @Test
    public void readsEachAttributeAndExpiry()
    {
        // Attribute names appear in upper, lower and mixed case, and each is read the same way.
        String text = "SID=abc=1; EXPIRES=Fri, 31-Dec-2100 23:59:59 GMT; Path=/mail; DOMAIN=.example.com; Secure";
        Cookie cookie = Cookie.parse(text);
        assertEquals("SID", cookie.getName());
        // Only the first = splits the name from the value, so the rest stays in the value.
        assertEquals("abc=1", cookie.getValue());
        // The EXPIRES text as milliseconds since the epoch, in GMT.
        assertEquals(4133980799000L, cookie.getExpiryDate().getTime());
        assertEquals("/mail", cookie.getPath());
        assertEquals(".example.com", cookie.getDomain());
        assertTrue(cookie.isSecure());
        assertNull(cookie.getComment());
        assertEquals("SID", cookie.getAttribute(Cookie.NAME_KEY));
        assertEquals("abc=1", cookie.getAttribute(Cookie.VALUE_KEY));
        assertEquals("Fri, 31-Dec-2100 23:59:59 GMT", cookie.getAttribute(Cookie.EXPIRES_KEY));
        assertEquals("/mail", cookie.getAttribute(Cookie.PATH_KEY));
        assertEquals(".example.com", cookie.getAttribute(Cookie.DOMAIN_KEY));
        assertEquals("true", cookie.getAttribute(Cookie.SECURE_KEY));
        // The whole input string is kept under its own key.
        assertEquals(text, cookie.getAttribute(Cookie.COOKIE_STRING_KEY));
        assertNull(cookie.getAttribute("comment"));
        assertFalse(cookie.isExpired());
        assertTrue(cookie.isValid());
        cookie.setPath("/");
        cookie.setDomain(".example.org");
        // The new path is read back through getAttribute, so setPath updates the attribute map as
        // well.
        assertEquals("/", cookie.getAttribute(Cookie.PATH_KEY));
        assertEquals(".example.org", cookie.getDomain());

        Cookie old = Cookie.parse("old=1; expires=Wed, 09-Nov-1994 23:12:40 GMT");
        assertTrue(old.isExpired());
        // Being expired does not make a cookie invalid.
        assertTrue(old.isValid());
        Cookie plain = Cookie.parse("plain=x");
        assertFalse(plain.isExpired());
        assertFalse(plain.isSecure());
        assertNull(plain.getPath());
        // Secure reads "false" when the flag is absent, while a missing path stays null.
        assertEquals("false", plain.getAttribute(Cookie.SECURE_KEY));
        assertTrue(Cookie.parse("a=b; domain=.example.co.uk").isValid());
    }

    @Test
    public void malformedCookiesAreInvalid()
    {
        // An empty name, no =, an expiry that is not a date or lacks its time, a domain with no
        // leading dot, and .va.us, which is refused although .example.co.uk is accepted.
        String[] bad = { "=value", "noequals; path=/", "a=b; expires=tomorrow",
            "a=b; expires=Fri, 31-Dec-2100", "a=b; domain=example.com", "a=b; domain=.va.us" };
        for (int i = 0; i < bad.length; i++) {
            assertFalse(bad[i], Cookie.parse(bad[i]).isValid());
        }
    }
}

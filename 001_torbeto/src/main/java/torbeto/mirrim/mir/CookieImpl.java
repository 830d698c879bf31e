package torbeto.mirrim.mir;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * A cookie read from a Set-Cookie value by the rules of the netscape specification
 * (<code>NAME=VALUE; expires=DATE; path=PATH; domain=DOMAIN; secure</code>).
 * Attribute names are read in any case; unknown attributes are passed over.
 */
public class CookieImpl extends Cookie
{
    /** The netscape date form: Wdy, DD-Mon-YYYY HH:MM:SS GMT */
    private final static String DATE_FORMAT = "EEE, dd-MMM-yyyy HH:mm:ss zzz";

    private String cookieString;
    private String name;
    private String value;
    private String expires;
    private Date expiryDate;
    private String path;
    private String domain;
    private boolean secure;

    /**
     * Reads the given Set-Cookie value into this cookie.
     * A malformed value leaves the cookie invalid (see isValid).
     * @param cookieString the Set-Cookie value
     */
    public void parseCookie(String cookieString)
    {
        this.cookieString = cookieString;
        if (cookieString == null) {
            return;
        }
        StringTokenizer tokens = new StringTokenizer(cookieString, ";");
        boolean first = true;
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            int equals = token.indexOf('=');
            String key = (equals < 0 ? token : token.substring(0, equals)).trim();
            String text = equals < 0 ? null : token.substring(equals + 1).trim();
            if (first) {
                // the first pair is NAME=VALUE
                first = false;
                if (text != null && key.length() > 0) {
                    name = key;
                    value = text;
                }
            } else if (key.equalsIgnoreCase(EXPIRES_KEY)) {
                expires = text == null ? "" : text;
                expiryDate = parseDate(expires);
            } else if (key.equalsIgnoreCase(PATH_KEY)) {
                path = text;
            } else if (key.equalsIgnoreCase(DOMAIN_KEY)) {
                domain = text;
            } else if (key.equalsIgnoreCase(SECURE_KEY)) {
                secure = true;
            }
        }
    }

    /**
     * Reads a date in the netscape form.
     * @return the date, or null if the text is not one
     */
    private static Date parseDate(String text)
    {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }

    public String getAttribute(String key)
    {
        if (NAME_KEY.equals(key)) {
            return name;
        } else if (VALUE_KEY.equals(key)) {
            return value;
        } else if (EXPIRES_KEY.equals(key)) {
            return expires;
        } else if (PATH_KEY.equals(key)) {
            return path;
        } else if (DOMAIN_KEY.equals(key)) {
            return domain;
        } else if (SECURE_KEY.equals(key)) {
            return String.valueOf(secure);
        } else if (COOKIE_STRING_KEY.equals(key)) {
            return cookieString;
        }
        return null;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public Date getExpiryDate()
    {
        return expiryDate;
    }

    public String getPath()
    {
        return path;
    }

    public String getDomain()
    {
        return domain;
    }

    /**
     * A netscape cookie carries no comment.
     * @return null
     */
    public String getComment()
    {
        return null;
    }

    public boolean isSecure()
    {
        return secure;
    }

    /**
     * A cookie without an expiry date never expires.
     */
    public boolean isExpired()
    {
        return expiryDate != null && !expiryDate.after(new Date());
    }

    /**
     * False if the cookie has no name, an expiry that is not a date, or a domain with fewer
     * dots than the netscape rule asks: two in the TOP_LEVEL_DOMAINS, three in any other.
     */
    public boolean isValid()
    {
        if (name == null || (expires != null && expiryDate == null)) {
            return false;
        }
        if (domain == null) {
            return true;
        }
        int dots = 0;
        for (int i = 0; i < domain.length(); i++) {
            if (domain.charAt(i) == '.') {
                dots++;
            }
        }
        String lower = domain.toLowerCase(Locale.US);
        for (int i = 0; i < TOP_LEVEL_DOMAINS.length; i++) {
            if (lower.endsWith(TOP_LEVEL_DOMAINS[i])) {
                return dots >= 2;
            }
        }
        return dots >= 3;
    }

    public void setPath(String urlPath)
    {
        path = urlPath;
    }

    public void setDomain(String cookieDomain)
    {
        domain = cookieDomain;
    }
}

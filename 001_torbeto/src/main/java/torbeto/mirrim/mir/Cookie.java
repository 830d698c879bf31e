package torbeto.mirrim.mir;

import java.util.Date;

/**
 * This class implements cookies according to netscape specification.
 */
public abstract class Cookie
{
    /** Key for getting cookie name */
    public final static String NAME_KEY = "name";

    /** Key for getting cookie value */
    public final static String VALUE_KEY = "value";

    /** Key for getting cookie expiry date */
    public final static String EXPIRES_KEY = "expires";

    /** Key for getting cookie path */
    public final static String PATH_KEY = "path";

    /** Key for getting cookie domain */
    public final static String DOMAIN_KEY = "domain";

    /** Key for identitying a secure connection */
    public final static String SECURE_KEY = "secure";

    /** Key for getting the cookie string */
    public final static String COOKIE_STRING_KEY = "cookie_string";

    /**
     * The list includes only 7 of widely used top level domains.
     */
    public final static String[] TOP_LEVEL_DOMAINS = { ".com", ".edu",
        ".net", ".org", ".gov", ".mil", ".int" };

    /**
     * Helper method to parse the string to a cookie.
     * Parsing of the cookie requires the parameters separated by semicolons ";" ,
     * one of the parameters or the other to have an equal sign, "=".
     * <p>
     * For e.g.  Set-Cookie: NAME1=OPAQUE_STRING1; expires=DATE1; path=PATH; domain=DOMAIN_NAME; secure
     * </p>
     * @param cookieString String representation of a cookie
     * @return An instance of a Cookie
     */
    public static Cookie parse(String cookieString)
    {
        Cookie cookie;
        // parse always returns a CookieImpl, so the parsing rules and the handling of malformed
        // strings are those of CookieImpl.parseCookie.
        cookie = new CookieImpl();
        ((CookieImpl)cookie).parseCookie(cookieString);
        return cookie;
    }

    /**
     * Gets particular attribute of the cookie
     * @param key Key to the value
     * @return Value related to key, null if key is invalid
     */
    public abstract String getAttribute(String key);

    /**
     * Gets the name of this cookie
     * @return Name of this cookie
     */
    public abstract String getName();

    /**
     * Gets the value of the cookie
     * @return Value of the cookie
     */
    public abstract String getValue();

    /**
     * Gets the date when this cookie expires.
     * @return The date when this cookie expires
     */
    public abstract Date getExpiryDate();

    /**
     * Gets url path related to this cookie
     * @return URL path related to this cookie
     */
    public abstract String getPath();

    /**
     * Gets domain of this cookie
     * @return Domain of this cookie
     */
    public abstract String getDomain();

    /**
     * Gets the comment regarding this cookie
     * @return Comment for this cookie
     */
    public abstract String getComment();

    /**
     * Tells whether server specified this cookie over SSL or not
     * @return True if the server set this cookie over SSL, false otherwise
     */
    public abstract boolean isSecure();

    /**
     * Tells if this cookie has expired or not
     * @return True if this cookie has expired, false otherwise
     */
    public abstract boolean isExpired();

    /**
     * Checks if this cookie is valid basically to ensure the attribute does not have unknown value type
     * @return True if this cookie if valid, false otherwise
     */
    public abstract boolean isValid();

    /**
     * Sets the path attribute of this cookie
     * @param urlPath URL path
     */
    public abstract void setPath(String urlPath);

    /**
     * Sets the domain attribute of this cookie
     * @param cookieDomain Cookie domain to set
     */
    public abstract void setDomain(String cookieDomain);
}

package net.rim.jgss.ntlm;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

import torbeto.mirrim.mir.GssNameImpl;

/**
 * A name of the NTLM mechanism: <code>DOMAIN&#92;user</code>, <code>user@domain</code> or <code>user</code>.
 */
public class NtlmName extends GssNameImpl
{
    private String user;

    private String domain;

    /**
     * @param data
     *            the user name as UTF-8 text.
     * @param type
     *            the name type.
     */
    public NtlmName(byte[] data, Oid type) throws GSSException
    {
        super(data, type);
        int index = nameText.indexOf('\\');
        if (index != -1)
        {
            domain = nameText.substring(0, index);
            user = nameText.substring(index + 1);
        }
        else if ((index = nameText.indexOf('@')) != -1)
        {
            user = nameText.substring(0, index);
            domain = nameText.substring(index + 1);
        }
        else
        {
            user = nameText;
        }
    }

    /**
     * @return the user name without the domain.
     */
    public String getUser()
    {
        return user;
    }

    /**
     * @return the domain, or null when the name has none.
     */
    public String getDomain()
    {
        return domain;
    }

    /**
     * @return true: an NTLM name is a mechanism name.
     */
    public boolean isMN()
    {
        return true;
    }
}

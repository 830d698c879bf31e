package net.rim.jgss.pwd;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

import torbeto.mirrim.mir.GssNameImpl;

/**
 * A name of the PWD mechanism: the user name, <code>user@realm</code> or <code>user</code>.
 */
public class PwdName extends GssNameImpl
{
    /**
     * @param data
     *            the user name as UTF-8 text.
     * @param type
     *            the name type.
     */
    public PwdName(byte[] data, Oid type) throws GSSException
    {
        super(data, type);
    }

    /**
     * @return true: a PWD name is a mechanism name.
     */
    public boolean isMN()
    {
        return true;
    }
}

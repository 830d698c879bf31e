package net.rim.jgss.pwd;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

import torbeto.mirrim.mir.GssContext;

/**
 * The initiator context of the PWD mechanism. The first <code>initSecContext</code> returns one token
 * carrying the user name and password of the credential, and the context is then established. The
 * token is two strings, each in <code>java.io.DataOutput.writeUTF</code> form (a two-byte big-endian
 * length, then the text in modified UTF-8):
 * <pre>
 *   u2 length | user name (user@realm or user)
 *   u2 length | password
 * </pre>
 */
public class PwdContext extends GssContext
{
    private PwdName peer;

    private PwdCredential credential;

    private int lifetime;

    /**
     * @param peer
     *            the target; may be null.
     * @param credential
     *            the user's credential.
     * @param lifetime
     *            the requested lifetime.
     */
    public PwdContext(PwdName peer, PwdCredential credential, int lifetime)
    {
        this.peer = peer;
        this.credential = credential;
        this.lifetime = lifetime;
    }

    /**
     * Returns the token with the user name and password; the input is not used.
     * 
     * @exception GSSException
     *                NO_CRED: no user or password in the current Subject; FAILURE: already established.
     */
    public byte[] initSecContext(byte[] inputBuf, int offset, int len) throws GSSException
    {
        if (established)
        {
            throw new GSSException(GSSException.FAILURE, 0, "context already established");
        }
        String user = credential.getUserName();
        String password = credential.getPassword();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try
        {
            out.writeUTF(user);
            out.writeUTF(password);
        }
        catch (IOException e)
        {
            throw new GSSException(GSSException.FAILURE, 0, e.toString());
        }
        established = true;
        return bytes.toByteArray();
    }

    public GSSName getTargName() throws GSSException
    {
        return peer;
    }

    public Oid getMech() throws GSSException
    {
        return PwdMechanism.PWD_MECH_OID;
    }

    public int getLifetime()
    {
        return lifetime;
    }
}

package net.rim.jgss.ntlm;

import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

import torbeto.mirrim.mir.GssContext;

/**
 * The initiator context of the NTLM mechanism; the jCIFS library builds the NTLMSSP messages. The first
 * <code>initSecContext</code> returns a type 1 (negotiate) message; the call with the server's type 2
 * (challenge) message returns the type 3 (authenticate) message for the credential's user, domain and
 * password (LMv2 and NTLMv2 responses, the library's default), and the context is then established.
 */
public class NtlmContext extends GssContext
{
    private NtlmName peer;

    private NtlmCredential credential;

    private int lifetime;

    private boolean negotiated; // the type 1 message was sent.

    /**
     * @param peer
     *            the target; may be null.
     * @param credential
     *            the user's credential.
     * @param lifetime
     *            the requested lifetime.
     */
    public NtlmContext(NtlmName peer, NtlmCredential credential, int lifetime)
    {
        this.peer = peer;
        this.credential = credential;
        this.lifetime = lifetime;
    }

    /**
     * Returns the type 1 message on the first call and the type 3 message for the type 2 message on the
     * second.
     * 
     * @exception GSSException
     *                NO_CRED: no user or password in the current Subject; DEFECTIVE_TOKEN: the input is no type
     *                2 message; FAILURE: already established.
     */
    public byte[] initSecContext(byte[] inputBuf, int offset, int len) throws GSSException
    {
        if (established)
        {
            throw new GSSException(GSSException.FAILURE, 0, "context already established");
        }
        NtlmName user = credential.getUserName();
        String password = credential.getPassword();
        if (!negotiated)
        {
            negotiated = true;
            return new Type1Message(Type1Message.getDefaultFlags(), user.getDomain(), Type1Message.getDefaultWorkstation())
                    .toByteArray();
        }
        Type2Message challenge;
        try
        {
            byte[] token = new byte[len];
            System.arraycopy(inputBuf, offset, token, 0, len);
            challenge = new Type2Message(token);
        }
        catch (Exception e)
        {
            throw new GSSException(GSSException.DEFECTIVE_TOKEN, 0, e.toString());
        }
        String domain = user.getDomain() == null ? "" : user.getDomain();
        Type3Message authenticate = new Type3Message(challenge, password, domain, user.getUser(),
                Type3Message.getDefaultWorkstation(), Type3Message.getDefaultFlags(challenge));
        established = true;
        return authenticate.toByteArray();
    }

    public GSSName getTargName() throws GSSException
    {
        return peer;
    }

    public Oid getMech() throws GSSException
    {
        return NtlmMechanism.NTLM_MECH_OID;
    }

    public int getLifetime()
    {
        return lifetime;
    }
}

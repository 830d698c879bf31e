/*
 * Checks that GssInitiatorContext picks its mechanism by the credential's mechanism order among
 * the supported ones and then hands each initSecContext call to that mechanism's context. Inside
 * Subject.doAs with a subject logged in as the user, a PWD-first credential yields a token
 * carrying the user name, and an NTLM-first credential yields a negotiate token, then an
 * authenticate token for the challenge. Outside doAs, construction and the first call must fail
 * with the expected GSSException major codes.
 */
package torbeto.mirrim.mir;

import static net.rim.jgss.pwd.PwdMechanismTest.assertGssError;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import jcifs.ntlmssp.Type2Message;
import net.rim.jgss.ntlm.NtlmMechanism;
import net.rim.jgss.ntlm.NtlmMechanismTest;
import net.rim.jgss.pwd.PwdMechanism;
import net.rim.jgss.spi.GSSMechanism;
import net.rim.security.auth.module.pwd.PwdLoginModuleTest;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;
import org.junit.Test;

/**
 * Job 4: the negotiating initiator context over NTLM and PWD.
 */
public class GssInitiatorContextTest {
    @Test
    public void usesFirstMechanismOfCredential() throws Exception {
        final GSSMechanism ntlm = new NtlmMechanism();
        final GSSMechanism pwd = new PwdMechanism();
        final GSSMechanism[] supported = { ntlm, pwd };
        final GssNameImpl name = new GssNameImpl("alice@CORP".getBytes("UTF-8"), GSSName.NT_USER_NAME);
        final GssCredentialImpl cred = new GssCredentialImpl(name, 0, new GSSMechanism[] { pwd, ntlm },
                GSSCredential.INITIATE_ONLY);
        // The contexts run under the subject that PwdLoginModuleTest.login returns for the same
        // user named in the credential.
        Subject.doAs(PwdLoginModuleTest.login("alice@CORP"), (PrivilegedExceptionAction<Object>) () -> {
            // the credential's order puts PWD first
            GssInitiatorContext ctx = new GssInitiatorContext(name, null, cred, 0, supported);
            // The first PWD token starts with the user name in DataOutput.writeUTF form, so
            // readUTF recovers it.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(ctx.initSecContext(null, 0, 0)));
            assertEquals("alice@CORP", in.readUTF());
            assertEquals(pwd.getMech(), ctx.getMech());

            // NTLM first: the second call goes to the NTLM context
            GssCredentialImpl ntlmFirst = new GssCredentialImpl(name, 0, supported, GSSCredential.INITIATE_ONLY);
            ctx = new GssInitiatorContext(name, null, ntlmFirst, 0, supported);
            // The test helper reads the first NTLM token and returns a Type2 challenge for it.
            Type2Message type2 = NtlmMechanismTest.challenge(ctx.initSecContext(null, 0, 0));
            assertEquals(ntlm.getMech(), ctx.getMech());
            byte[] token = type2.toByteArray();
            // The second call takes the challenge bytes and must produce the NTLM authenticate
            // message that matches it.
            NtlmMechanismTest.checkAuthenticate(type2, ctx.initSecContext(token, 0, token.length));
            return null;
        });

        // No supported mechanism at all is rejected in the constructor.
        assertGssError(GSSException.BAD_MECH,
                () -> new GssInitiatorContext(name, null, cred, 0, new GSSMechanism[0]));
        // An explicit mechanism Oid that no supported mechanism has is rejected as well.
        assertGssError(GSSException.BAD_MECH,
                () -> new GssInitiatorContext(name, new Oid("1.2.3.4"), cred, 0, supported));
        assertGssError(GSSException.NO_CRED, () -> new GssInitiatorContext(name, null, null, 0, supported));
        // Called outside Subject.doAs, the first initSecContext fails with UNAUTHORIZED.
        assertGssError(GSSException.UNAUTHORIZED,
                () -> new GssInitiatorContext(cred, supported).initSecContext(null, 0, 0));
    }
}

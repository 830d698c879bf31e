/*
 * Logs alice@CORP in and, within Subject.doAs, has the PWD mechanism produce its single token.
 * That token carries the name and the password as two UTF strings, and the context is established
 * in that one step. A second context is built inside doAs but used outside it, where
 * initSecContext must fail with NO_CRED. An NTLM credential handed to this mechanism must give
 * DEFECTIVE_CREDENTIAL. assertGssError is the shared helper that checks a GSSException's major
 * code.
 */
package net.rim.jgss.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import net.rim.jgss.ntlm.NtlmCredential;
import net.rim.security.auth.module.pwd.PwdLoginModuleTest;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.junit.Test;

/**
 * Job 2: the PWD token for the logged-in Subject.
 */
public class PwdMechanismTest {
    @Test
    public void tokenCarriesNameAndPassword() throws Exception {
        final PwdMechanism mech = new PwdMechanism();
        final GSSContext context = Subject.doAs(PwdLoginModuleTest.login("alice@CORP"),
                (PrivilegedExceptionAction<GSSContext>) () -> {
                    GSSName name = mech.createName("alice@CORP".getBytes("UTF-8"), GSSName.NT_USER_NAME);
                    GSSCredential cred = mech.createCredential(name, 0, GSSCredential.INITIATE_ONLY);
                    GSSContext ctx = mech.getContextForInit(null, cred, 0, (short) 0);
                    // readUTF reads a 2-byte length and then modified UTF-8, the format that
                    // DataOutputStream.writeUTF writes.
                    DataInputStream in = new DataInputStream(
                            new ByteArrayInputStream(ctx.initSecContext(new byte[0], 0, 0)));
                    assertEquals("alice@CORP", in.readUTF());
                    assertEquals("secret", in.readUTF());
                    assertTrue(ctx.isEstablished());
                    // This context is returned from the lambda so that it can be used after doAs
                    // has ended, away from the Subject's password.
                    return mech.getContextForInit(null, mech.createCredential(null, 0, 0), 0, (short) 0);
                });

        // outside Subject.doAs there is no password
        assertGssError(GSSException.NO_CRED, () -> context.initSecContext(new byte[0], 0, 0));
        // The credential comes from the NTLM mechanism, not from PWD, so getContextForInit must
        // refuse it.
        assertGssError(GSSException.DEFECTIVE_CREDENTIAL,
                () -> mech.getContextForInit(null, new NtlmCredential(null, 0, 0), 0, (short) 0));
    }

    public interface GssCall {
        Object call() throws GSSException;
    }

    /**
     * A normal return fails the test. A GSSException with another major code fails at
     * assertEquals. Unchecked exceptions pass through unchanged.
     */
    public static void assertGssError(int major, GssCall call) {
        try {
            call.call();
            fail("no GSSException");
        } catch (GSSException e) {
            assertEquals(major, e.getMajor());
        }
    }
}

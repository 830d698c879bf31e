/*
 * Logs alice@CORP in with the password "secret" and, inside Subject.doAs, runs the NTLM
 * mechanism's two init steps against a server side built with jcifs. challenge checks the type 1
 * token and answers it with a type 2 challenge for the domain CORP. checkAuthenticate parses the
 * type 3 answer and recomputes the LMv2 and NTLMv2 responses from the known password. Both helpers
 * are public static so that other tests can reuse them.
 */
package net.rim.jgss.ntlm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.PrivilegedExceptionAction;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.Subject;

import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.smb.NtlmPasswordAuthentication;
import net.rim.security.auth.module.pwd.PwdLoginModuleTest;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.junit.Test;

/**
 * Job 3: the NTLM negotiate and authenticate messages for the logged-in Subject.
 */
public class NtlmMechanismTest {
    /** Checks a type 1 token and answers it with a type 2 challenge. */
    public static Type2Message challenge(byte[] type1) throws Exception {
        // An NTLM token starts with the 8-byte signature "NTLMSSP\0", followed at offset 8 by the
        // message type, here 1.
        assertEquals("NTLMSSP\0", new String(type1, 0, 8, "US-ASCII"));
        assertEquals(1, type1[8]);
        // The server challenge is a fixed 8-byte value, so the responses checked in
        // checkAuthenticate can be recomputed exactly.
        return new Type2Message(new Type1Message(type1), new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }, "CORP");
    }

    /** Checks that a type 3 token answers the challenge for alice@CORP with the password "secret". */
    public static void checkAuthenticate(Type2Message type2, byte[] type3) throws Exception {
        Type3Message message = new Type3Message(type3);
        assertEquals("alice", message.getUser());
        assertEquals("CORP", message.getDomain());
        byte[] lm = message.getLMResponse();
        // An LMv2 response is a 16-byte HMAC followed by the 8-byte client challenge. Bytes 16 to
        // 23 recover that challenge, so the expected response can be rebuilt from it.
        byte[] clientChallenge = Arrays.copyOfRange(lm, 16, 24);
        assertArrayEquals(Type3Message.getLMv2Response(type2, "CORP", "alice", "secret", clientChallenge), lm);
        // NTLMv2: HMAC-MD5 of the server challenge and the blob, keyed by the password's NTOWFv2
        byte[] nt = message.getNTResponse();
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(NtlmPasswordAuthentication.nTOWFv2("CORP", "alice", "secret"), "HmacMD5"));
        mac.update(type2.getChallenge());
        // The first 16 bytes of the NT response are the proof and the rest is the blob, so the
        // HMAC over the challenge and the blob must equal those first 16 bytes.
        mac.update(nt, 16, nt.length - 16);
        assertArrayEquals(mac.doFinal(), Arrays.copyOf(nt, 16));
    }

    @Test
    public void negotiateThenAuthenticate() throws Exception {
        final NtlmMechanism mech = new NtlmMechanism();
        // The mechanism reads the password from the Subject's credentials, so both steps must run
        // inside doAs.
        Subject.doAs(PwdLoginModuleTest.login("alice@CORP"), (PrivilegedExceptionAction<Object>) () -> {
            GSSCredential cred = mech.createCredential(null, 0, GSSCredential.INITIATE_ONLY);
            GSSContext ctx = mech.getContextForInit(null, cred, 0, (short) 0);
            // The first initSecContext call, given empty input, must produce the type 1 negotiate
            // token. The second call, given the type 2 bytes, must produce type 3.
            Type2Message type2 = challenge(ctx.initSecContext(new byte[0], 0, 0));
            byte[] token = type2.toByteArray();
            checkAuthenticate(type2, ctx.initSecContext(token, 0, token.length));
            // After the type 3 token the context counts as established, so no third round is
            // expected.
            assertTrue(ctx.isEstablished());
            return null;
        });
    }
}

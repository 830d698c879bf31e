/*
 * Supplies a complete GSSContext in which every method gives a fixed result, so a subclass
 * overrides only the steps its mechanism really performs. No field but established is kept, so
 * nothing a caller sets through the request or binding methods can be read back. Each request
 * method and its matching getter, such as requestConf and getConfState, disagree until a subclass
 * overrides both.
 */
package torbeto.mirrim.mir;

import java.io.InputStream;
import java.io.OutputStream;

import org.ietf.jgss.ChannelBinding;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.ietf.jgss.Oid;

/**
 * Base of the initiator GSS contexts. It gives plain answers for what a subclass does not
 * override: no optional services are offered or requested, token and message operations are
 * UNAVAILABLE, names, mechanism and delegated credential are null, and the context is established
 * once a subclass sets <code>established</code>.
 */
public class GssContext implements GSSContext {
    /** Set by a subclass when the context is established. */
    protected boolean established;

    /**
     * Fails with UNAVAILABLE instead of giving a token; a subclass acting as an initiator
     * overrides this and sets established once its exchange ends.
     */
    public byte[] initSecContext(byte[] inputBuf, int offset, int len) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * The stream form fails the same way, so overriding only the byte-array form leaves stream
     * callers with UNAVAILABLE.
     */
    public int initSecContext(InputStream inStream, OutputStream outStream) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Accepting always fails, which matches isInitiator reporting true.
     */
    public byte[] acceptSecContext(byte[] inToken, int offset, int len) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public void acceptSecContext(InputStream inStream, OutputStream outStream) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Reads the protected flag directly; a base instance never sets it, so it stays false.
     */
    public boolean isEstablished() {
        return established;
    }

    /**
     * Does nothing and leaves established unchanged, so isEstablished gives the same answer after
     * dispose.
     */
    public void dispose() throws GSSException {
    }

    /**
     * Callers get UNAVAILABLE rather than a size of zero.
     */
    public int getWrapSizeLimit(int qop, boolean confReq, int maxTokenSize) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * All wrap and unwrap forms throw, which agrees with getConfState and getIntegState returning
     * false.
     */
    public byte[] wrap(byte[] inBuf, int offset, int len, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public void wrap(InputStream inStream, OutputStream outStream, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public byte[] unwrap(byte[] inBuf, int offset, int len, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public void unwrap(InputStream inStream, OutputStream outStream, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Creating a MIC and checking one both throw, in the array form and in the stream form.
     */
    public byte[] getMIC(byte[] inMsg, int offset, int len, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public void getMIC(InputStream inStream, OutputStream outStream, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public void verifyMIC(byte[] inTok, int tokOffset, int tokLen, byte[] inMsg, int msgOffset, int msgLen,
            MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    public void verifyMIC(InputStream tokStream, InputStream msgStream, MessageProp msgProp) throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Export fails, which matches isTransferable returning false.
     */
    public byte[] export() throws GSSException {
        throw new GSSException(GSSException.UNAVAILABLE);
    }

    /**
     * Each request method ignores its argument and stores nothing, so the matching getter still
     * returns false after a request.
     */
    public void requestMutualAuth(boolean state) throws GSSException {
    }

    public void requestReplayDet(boolean state) throws GSSException {
    }

    public void requestSequenceDet(boolean state) throws GSSException {
    }

    public void requestCredDeleg(boolean state) throws GSSException {
    }

    public void requestAnonymity(boolean state) throws GSSException {
    }

    public void requestConf(boolean state) throws GSSException {
    }

    public void requestInteg(boolean state) throws GSSException {
    }

    /**
     * The requested lifetime is dropped, and getLifetime still returns 0.
     */
    public void requestLifetime(int lifetime) throws GSSException {
    }

    /**
     * The binding is neither stored nor checked.
     */
    public void setChannelBinding(ChannelBinding cb) throws GSSException {
    }

    public boolean getCredDelegState() {
        return false;
    }

    public boolean getMutualAuthState() {
        return false;
    }

    public boolean getReplayDetState() {
        return false;
    }

    public boolean getSequenceDetState() {
        return false;
    }

    public boolean getAnonymityState() {
        return false;
    }

    public boolean isTransferable() throws GSSException {
        return false;
    }

    public boolean isProtReady() {
        return false;
    }

    public boolean getConfState() {
        return false;
    }

    public boolean getIntegState() {
        return false;
    }

    public int getLifetime() {
        return 0;
    }

    /**
     * The names and the mechanism come back as null rather than an exception, so callers must test
     * for null before using them.
     */
    public GSSName getSrcName() throws GSSException {
        return null;
    }

    public GSSName getTargName() throws GSSException {
        return null;
    }

    public Oid getMech() throws GSSException {
        return null;
    }

    /**
     * No delegated credential exists, which agrees with getCredDelegState returning false.
     */
    public GSSCredential getDelegCred() throws GSSException {
        return null;
    }

    /**
     * @return true: the contexts here are made by initiators.
     */
    public boolean isInitiator() throws GSSException {
        return true;
    }
}

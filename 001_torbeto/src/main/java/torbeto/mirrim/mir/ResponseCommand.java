/*
 * Command that holds an HTTP response code, a response message and a retry count. Its only
 * constructor throws after calling super, so construction always fails with an
 * UnsupportedOperationException whose text comes from the shared logger resource. The response,
 * error and redirect handlers have empty bodies. execute returns a new CmimeConnection as its
 * command result.
 */
package torbeto.mirrim.mir;

import java.io.IOException;

import net.rim.shared.SharedLogger;
import net.rim.shared.command.CommandException;
import net.rim.shared.command.CommandResult;
import net.rim.web.retrieval.protocol.HttpResponse;

public class ResponseCommand extends BaseCommand {
    private int responseCode;
    private String responseMessage;
    private int retryCount;

    /**
     * Not supported; always throws.
     */
    public ResponseCommand() {
        super();
        // Because this throws unconditionally, no ResponseCommand can be created through this
        // constructor. The accessors below can therefore only run on a subclass instance, and each
        // subclass constructor also reaches this throw through super.
        throw new UnsupportedOperationException(SharedLogger.getResource("NOT_SUPPORTED_MDS_PROTO"));
    }

    public int getResponseCode() {
        try {
            return responseCode;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    public void setResponseCode(int responseCode) {
        try {
            this.responseCode = responseCode;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    public String getResponseMessage() {
        try {
            return responseMessage;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    public void setResponseMessage(String responseMessage) {
        try {
            this.responseMessage = responseMessage;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    public int getRetryCount() {
        try {
            return retryCount;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    public void setRetryCount(int retryCount) {
        try {
            this.retryCount = retryCount;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    /**
     * Each call returns a new connection object; none of the stored response fields are passed to
     * it.
     */
    public CommandResult execute() throws CommandException {
        try {
            return new CmimeConnection();
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        } 
    }

    /**
     * Empty body: the response is ignored and no CommandException is raised.
     */
    protected void processResponse(HttpResponse response) throws CommandException {
        try {} catch (IllegalArgumentException e) {
            throw e;
        } 
    }

    /**
     * Empty body, so error responses are not acted on here.
     */
    protected void handleError(HttpResponse response) throws CommandException {
        try {} catch (IllegalArgumentException e) {
            throw e;
        } 

    }

    /**
     * Empty body: the location header is ignored and no redirect is followed.
     */
    protected void handleRedirect(HttpResponse response, String locationHeader) throws IOException {
        try {} catch (IllegalArgumentException e) {
            throw e;
        } 
    }

}

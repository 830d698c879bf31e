/*
 * Holds an API key identifier and its secret as two mutable strings. They are set through the
 * two-argument constructor or the setters and read back through the matching getters.
 */
package net.rim.shared.service.authorization;

/**
 *
 * Represents an API key and secret pair
 *
 */
public class ApiKey {

    /**
     * Both fields start as null, so a key built with the no-argument constructor returns null from
     * either getter until a setter is called.
     */
    protected String keyId = null;
    protected String keySecret = null;

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////// Constructors ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public ApiKey(){
        super();
    }

    public ApiKey(String keyId, String keySecret){
        super();
        // Values are stored exactly as passed, including null or empty strings, with no checking.
        this.keyId = keyId;
        this.keySecret = keySecret;
    }

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////// Methods ////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public String getKeyId(){
        return keyId;
    }

    public void setKeyId(String id){
        this.keyId = id;
    }

    public String getKeySecret(){
        return keySecret;
    }

    public void setKeySecret(String secret){
        this.keySecret = secret;
    }
}

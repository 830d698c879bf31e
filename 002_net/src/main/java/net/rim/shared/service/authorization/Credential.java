/*
 * Holds a user name and password as two mutable strings. They are filled in through the
 * two-argument constructor or the setters and read back through the matching getters.
 */
package net.rim.shared.service.authorization;

/**
 * Represents a user name / password pair.
 *
 */
public class Credential {
    ////////////////////////////////////////////////////////////////////////////
    /////////////////////// Members and Static Members /////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    protected String username = null;
    /**
     * Both fields start as null; after the no-argument constructor the getters return null until
     * the matching setter is called.
     */
    protected String password = null;

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////// Constructors ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public Credential(){
        super();
    }

    public Credential(String username, String password){
        super();
        // Values are kept exactly as passed, including null, with no trimming or checking.
        this.username = username;
        this.password = password;
    }

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////// Methods ////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    public String getUsername(){
        return username;
    }

    public void setUsername(String username){
        this.username = username;
    }

    public String getPassword(){
        return password;
    }

    /**
     * Replaces the stored password in place; this class keeps no earlier value.
     */
    public void setPassword(String pass){
        this.password = pass;
    }
}

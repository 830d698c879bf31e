package net.rim.shared.service.authorization;

/**
 * Represents a principal/resource pair and the level of access.
 * The default access level is UNDEFINED
 *
 */

public class AccessRight {

    /**
     * Levels are declared as shorts but stored in an int; setLevel and the three-argument
     * constructor accept any int, not only these three values.
     */
    public static final short DENIED = 0;
    public static final short ALLOWED = 1;
    public static final short UNDEFINED = -1;

    protected String principal = null;
    protected String resource = null;
    /**
     * New rights start as UNDEFINED (-1), which is distinct from DENIED (0), unless the
     * three-argument constructor sets a level.
     */
    protected int level = UNDEFINED;

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////// Constructors ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    public AccessRight(){
        super();
    }

    /**
     * The level stays UNDEFINED here; use setLevel to grant or deny.
     */
    public AccessRight(String user, String resource){
        super();
        this.principal = user;
        this.resource = resource;
    }

    ////////////////////////////////////////////////////////////////////////////
    /////////////////////////// Methods ////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////


    /**
     * Constructor with all the parameters
     *
     * @param principle the principal
     * @param resource the resource
     * @param level the level of access
     */
    public AccessRight(String principle, String resource, int level){
        this.principal = principle;
        this.resource = resource;
        this.level = level;
    }

    public String getPrincipal(){
        return principal;
    }

    public void setPrincipal(String principal){
        this.principal = principal;
    }

    public String getResource(){
        return resource;
    }

    public void setResource(String resource){
        this.resource = resource;
    }

    public int getLevel(){
        return level;
    }

    public void setLevel(int level){
        this.level = level;
    }
}

package torbeto.mirrim.mir;

import java.io.Serializable;
import java.security.Principal;

/**
 * A user of the JAAS Subject, known by name (<code>user</code> or <code>user@realm</code>).
 */
public class UserPrincipal implements Principal, Serializable {
    private String name;

    /**
     * @param name the user's name.
     */
    public UserPrincipal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object another) {
        return another instanceof UserPrincipal && name.equals(((UserPrincipal) another).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}

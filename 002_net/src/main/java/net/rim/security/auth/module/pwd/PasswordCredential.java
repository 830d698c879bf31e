package net.rim.security.auth.module.pwd;

/**
 * The password of a user, kept as a private credential of the JAAS Subject.
 */
public class PasswordCredential
{
    private String password;

    /**
     * @param password
     *            the user's password.
     */
    public PasswordCredential(String password)
    {
        this.password = password;
    }

    /**
     * @return the password.
     */
    public String getPassword()
    {
        return password;
    }
}

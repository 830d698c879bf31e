package net.rim.shared.service.authorization;

/**
 * 
 * Holds a token and secret pair.
 * 
 */
public class AuthCredentials {
	/**
	 * Both fields stay null until set, so callers of the getters must allow for a null token or
	 * secret.
	 */
	protected String token = null;
	protected String secret = null;

	/**
	 * Instantiates AuthCredentials object.
	 */
	public AuthCredentials() {
	}

	/**
	 * Instantiates AuthCredentials object.
	 * 
	 * @param token
	 * @param code
	 */
	public AuthCredentials(String token, String code) {
		this.token = token;
		// The second argument is stored as the secret, with no check for null.
		this.secret = code;
	}

	/**
	 * Retrieves the token.
	 * 
	 * @return the token.
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Set the token.
	 * 
	 * @param token The token.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Retrieves the secret.
	 * 
	 * @return the secret.
	 */
	public String getSecret() {
		return secret;
	}

	/**
	 * Set the secret.
	 * 
	 * @param secret The secret.
	 */
	public void setSecret(String secret) {
		this.secret = secret;
	}
}

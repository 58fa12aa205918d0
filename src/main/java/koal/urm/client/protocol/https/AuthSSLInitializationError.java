package koal.urm.client.protocol.https;

/**
 * Unchecked Error for failures while setting up the SSL socket factory, so callers need not
 * declare it.
 */
public class AuthSSLInitializationError extends Error {

	private static final long serialVersionUID = 7652870813833401490L;

	/** Creates a new AuthSSLInitializationError */
    public AuthSSLInitializationError() {
        super();
    }

    /** 
     * Creates a new AuthSSLInitializationError.
     *
     * @param message a message describing this error
     */
    public AuthSSLInitializationError(String message) {
        super(message);
    }

}

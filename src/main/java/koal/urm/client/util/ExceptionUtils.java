/*
 * Reports an exception: tip and message to stdout, stack trace to stderr.
 */
package koal.urm.client.util;

public class ExceptionUtils {
	public static void handleError(String tip, Exception e) {
		System.out.println(tip + ": " + e.getMessage());
		e.printStackTrace();
	}
}

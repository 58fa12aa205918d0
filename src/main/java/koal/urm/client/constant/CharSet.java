/*
 * Holds the default character set name, UTF-8, as one shared constant.
 */
package koal.urm.client.constant;

public class CharSet {

	public static final String defaultCharSet = "UTF-8";
	
}

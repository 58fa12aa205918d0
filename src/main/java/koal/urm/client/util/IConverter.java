/*
 * Declares one conversion of an arbitrary value into another object.
 */
package koal.urm.client.util;

public interface IConverter {

	Object toConvert(Object value);

}

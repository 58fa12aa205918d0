/*
 * Turns a digit string or any Number into an Integer; null gives null and any other type is
 * rejected with IllegalArgumentException.
 */
package koal.urm.client.util;

import java.util.regex.Pattern;

public class IntegerUtil {
	/**
	 * 将数字字符串或Number类型的对象转换为Integer
	 * @param status
	 * @return
	 */
	public static Integer parseNum(Object status) {
		//为空的情况下
		if (status == null) {
			return null;
		}

		//字符型
		if (status instanceof String) {
			String pattern = "^[0-9]*$";
			boolean isMatch = Pattern.matches(pattern, status.toString());
			if (isMatch) {
				// Digit strings too long for an int make parseInt throw NumberFormatException.
				return Integer.parseInt(status.toString());
			}

			throw new IllegalArgumentException("\u8f93\u5165\u7684\u4e0d\u662f\u4e00\u4e2a\u6574\u6570\u7c7b\u578b\u53c2\u6570\uff01");
		} else if (status instanceof Number) {
			// intValue narrows: 3.9 gives 3 and a long beyond int range wraps.
			return new Integer(((Number) status).intValue());
		}

		throw new IllegalArgumentException("\u8f93\u5165\u7684\u4e0d\u662f\u4e00\u4e2a\u6570\u5b57\u7c7b\u578b\u53c2\u6570\uff01");
	}
}

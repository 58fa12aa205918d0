package koal.urm.client.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 判断参数中是否有空值
	 * @param values 待检查的字符串
	 * @return 任一参数为null或空字符串时返回true
	 */
	public static boolean isEmpty(String... values) {
		// Returns true at the first null or zero-length value; whitespace-only strings count as
		// filled, and an empty argument list gives false.
		for (String value : values) {
			if (value == null || value.length() == 0) {
				return true;
			}
		}
		return false;
	}
}

package koal.urm.client.util;

/**
 * Base64编码工具类
 */
public class Base64 {

	/**
	 * 将字节数组编码为Base64字节数组
	 * @param data 原始数据
	 * @return Base64编码后的数据
	 */
	public static byte[] encode(byte[] data) {
		// Standard alphabet with padding and no line breaks.
		return java.util.Base64.getEncoder().encode(data);
	}

	/**
	 * 将Base64字节数组解码，忽略其中的换行
	 * @param data Base64编码的数据
	 * @return 解码后的数据
	 */
	public static byte[] decode(byte[] data) {
		// The MIME decoder skips line separators and any characters outside the alphabet instead
		// of rejecting them.
		return java.util.Base64.getMimeDecoder().decode(data);
	}

	/**
	 * 将Base64字符串解码，忽略其中的换行
	 * @param data Base64编码的字符串
	 * @return 解码后的数据
	 */
	public static byte[] decode(String data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}

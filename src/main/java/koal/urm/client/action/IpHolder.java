/*
 * Stores the client IP per thread; getIp returns what setIp stored on the same thread, or null.
 */
package koal.urm.client.action;

/**
 * 保存当前线程所处理请求的IP地址
 */
public class IpHolder {

	private static final ThreadLocal<String> ipHolder = new ThreadLocal<String>();

	public static void setIp(String ip) {
		ipHolder.set(ip);
	}

	public static String getIp() {
		return ipHolder.get();
	}
}

/*
 * Resolves the requesting client's IP, preferring the first X-Forwarded-For entry over the socket
 * peer address.
 */
package koal.urm.client.action;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 获取请求方IP地址
 */
public class IpServer {

	/**
	 * 获取请求方IP，经过代理时取X-Forwarded-For中的第一个地址
	 * @param request 请求
	 * @return 请求方IP
	 */
	public static String getIpAddr(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		// A missing, empty or whitespace-only header falls through to getRemoteAddr.
		if (StringUtils.isNotBlank(forwarded)) {
			// For a header "A, B" the split gives "A" and " B", and the trimmed first entry A is
			// returned.
			return forwarded.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}
}

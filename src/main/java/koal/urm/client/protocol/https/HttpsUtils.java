/*
 * Posts a byte body to a URL with a new HttpClient per call and returns the response body,
 * throwing on any status other than 200.
 */
package koal.urm.client.protocol.https;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * HTTPS请求发送工具类，由当前注册的"https"协议承载请求
 */
public class HttpsUtils {

	/**
	 * 以表单方式发送请求数据
	 * @param url 请求地址
	 * @param request 请求数据
	 * @param method 请求方法，仅支持POST
	 * @return 响应数据
	 * @throws Exception
	 */
	public static byte[] sendUrlRequest(String url, byte[] request, String method) throws Exception {
		PostMethod postMethod = new PostMethod(url);
		try {
			// The bytes are sent unchanged under a form content type, so the caller must already
			// have form-encoded them.
			postMethod.setRequestEntity(new ByteArrayRequestEntity(request, "application/x-www-form-urlencoded"));
			int status = new HttpClient().executeMethod(postMethod);
			if (status != HttpStatus.SC_OK) {
				throw new Exception("HTTPS请求失败，状态码：" + status);
			}
			return postMethod.getResponseBody();
		} finally {
			// Runs on every exit, including the non-200 exception; the body has already been read
			// above, so releasing here loses nothing.
			postMethod.releaseConnection();
		}
	}
}

/*
 * Sends a byte array as the body of an HTTP request to the URL given to initialize and returns the
 * whole response body as bytes. initialize must run first, because getConnection builds a URL from
 * szUrl. Each sendRequest opens a new connection and disconnects it in finally. Every failure,
 * including a non-200 status, is logged and rethrown as a plain Exception wrapping the cause.
 */
package koal.urm.client.protocol.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import koal.urm.client.protocol.ClientConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClientConn implements ClientConnection {

	private static Log log = LogFactory.getLog(HttpClientConn.class.getName());
	
	private String szUrl = null;

	private String httpMethod = "POST";

	public void initialize(String url) throws Exception {
		this.szUrl = url;
	}

	@Override
	public byte[] sendRequest(byte[] request) throws Exception {
		HttpURLConnection urlconn = null;
		InputStream is = null;
		try {
			urlconn = getConnection();
			// Connect waits at most 30 seconds and each read at most 150 seconds, after which
			// SocketTimeoutException is raised.
			urlconn.setConnectTimeout(30000);
			urlconn.setReadTimeout(150000);
			urlconn.setRequestMethod(httpMethod);
			urlconn.setRequestProperty("ContentType",
					"application/x-www-form-urlencoded");
			// Output must be enabled or getOutputStream below fails.
			urlconn.setDoOutput(true);
			urlconn.setDoInput(true);
			urlconn.connect();
			OutputStream os = urlconn.getOutputStream();
			os.write(request);
			// Asking for the status code finishes sending the request and reads the response
			// status line.
			final int rv = urlconn.getResponseCode();
			final String msg = urlconn.getResponseMessage();
			// A status such as 500 builds a message ending in "(-500)". That exception is then
			// caught by the generic catch below and wrapped again.
			if (HttpURLConnection.HTTP_OK != rv) {
				throw new Exception(msg + "(-" + rv + ")");
			}
			is = urlconn.getInputStream();
			byte[] buffer = new byte[1024];
			int length;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks and stops when read returns -1 at end of stream.
			while ((length = is.read(buffer)) > 0) {
				bos.write(buffer, 0, length);
			}
			return bos.toByteArray();
		} catch (ConnectException cex) {
			log.error("http communication failed. reason: "+cex.getMessage(),cex);
			throw new Exception("系统连接失败!", cex);
		} catch (SocketTimeoutException stex) {
			log.error("http communication failed. reason: "+stex.getMessage(),stex);
			throw new Exception("系统连接失败!", stex);
		} catch (IOException ioex) {
			log.error("http communication failed. reason: "+ioex.getMessage(),ioex);
			throw new Exception("系统输入输出流异常!", ioex);
		} catch (Exception ex) {
			log.error("http communication failed. reason: "+ex.getMessage(),ex);
			throw new Exception("系统远程操作失败!", ex);
		} finally {
			// A close error is ignored so that disconnect still runs.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
			if (urlconn != null) {
				urlconn.disconnect();
			}
		}
	}

	private HttpURLConnection getConnection() throws Exception {
		URL url = new URL(szUrl);
		return (HttpURLConnection) url.openConnection();
	}
}

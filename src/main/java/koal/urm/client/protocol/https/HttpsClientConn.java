/*
 * Builds an HTTPS Protocol for one URL and registers it as the process-wide "https" handler. When
 * a key store path is given, the Protocol presents a client certificate; otherwise it uses a plain
 * SSL socket factory. The constructor only stores the URL, key store path and password. initialize
 * parses the port, loads the key store, registers the Protocol and records it in
 * HttpsProtocolMngr, then prepares a PostMethod. sendRequest does not use that PostMethod: it
 * hands the URL to HttpsUtils.sendUrlRequest. isConnected and disconnect only check and release
 * the PostMethod.
 */
package koal.urm.client.protocol.https;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;

import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.util.Utils;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;
import org.apache.commons.lang.StringUtils;

public class HttpsClientConn implements ClientConnection {

	private String url;

	private String userKey = null;

	private String password = null;

	private int httpsPort = 443;

	private KeyStore keyStore = null;

	Protocol https = null;

	PostMethod method = null;

	HttpClient httpClient = new HttpClient();

	public HttpsClientConn(String url, String userKey, String password) {
		this.url = url;
		this.userKey = userKey;
		this.password = password;
	}

	public void initialize() throws Exception {
		try {
			if (url.lastIndexOf(":") != -1) {
				String portAndPath = url.substring(url.lastIndexOf(":") + 1, url
						.length());
				if (portAndPath.indexOf("/") != -1) {
					try {
						this.httpsPort = Integer.parseInt(portAndPath.substring(0, portAndPath
								.indexOf("/")));
					} catch (Exception e) {
						this.httpsPort = 443;
					}
				} else
					this.httpsPort = Integer.parseInt(portAndPath);
			}
		} catch (Exception e) {
			throw new Exception("无法解析URL '" + url + "'", e);
		}

		// The file is read as PKCS12 first and as JKS only if that fails. A blank password is
		// passed to load as null.
		if (this.userKey != null) {
			// try PKCS12 first, then fall back to JKS
			try {
				byte[] pfxBytes = Utils.readFile(this.userKey);
				this.keyStore = KeyStore.getInstance("PKCS12");
				ByteArrayInputStream bais = new ByteArrayInputStream(pfxBytes);
				this.keyStore.load(bais, ((!StringUtils.isBlank(this.password)) ? this.password
						.toCharArray()
						: null));
			} catch (Exception e) {
				try {
					byte[] jksBytes = Utils.readFile(this.userKey);
					this.keyStore = KeyStore.getInstance("jks");
					ByteArrayInputStream bais = new ByteArrayInputStream(
							jksBytes);
					this.keyStore.load(bais, ((!StringUtils
							.isBlank(this.password)) ? this.password
							.toCharArray() : null));
				} catch (Exception ex) {
					throw new Exception("从 '" + this.userKey
							+ "' 加载管理员证书失败(可能是错误的PFX保护密钥): "
							+ ex.getMessage(), ex);
				}
			}
			// The same key store and password serve as both key material and trust material.
			https = new Protocol("https",new AuthSSLProtocolSocketFactory(
					keyStore, password, keyStore, password), httpsPort);
		} else
			this.https = new Protocol("https", new SSLProtocolSocketFactory(), httpsPort);
		// Registration is global, so the most recently initialized connection decides which
		// Protocol every "https" URL uses. Saving it per URL lets it be registered again later.
		Protocol.registerProtocol("https", this.https);
		HttpsProtocolMngr.saveProtocol(url, https);
		method = new PostMethod(url);
		method.setDoAuthentication(false);
		method.addRequestHeader("Content-Type",
				"application/x-www-form-urlencoded");
		method.addRequestHeader("Connection", "keep-alive");
		method.addParameter("page", "100");
	}

	@Override
	public byte[] sendRequest(byte[] request) throws Exception {
		return HttpsUtils.sendUrlRequest(url, request, "POST");
	}

	public void disconnect() {
		if (method != null)
			method.releaseConnection();
	}

	public boolean isConnected() {
		return (method != null);
	}
}

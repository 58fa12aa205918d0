/*
 * Pool object factory that creates HttpsClientConn instances from the service URL, key store path
 * and password. These must be set through the setters before the pool makes objects. makeObject
 * initializes each connection, destroyObject releases it, and validateObject reports whether it
 * got through initialization. Activation and passivation do nothing.
 */
package koal.urm.client.protocol.https;

import org.apache.commons.pool.BasePoolableObjectFactory;

public class HttpsClientFactory extends BasePoolableObjectFactory {

	private String serviceUrl = null;
	private String keyStore = null;
	private String storePass = null;

	@Override
	public Object makeObject() throws Exception {
		HttpsClientConn client = new HttpsClientConn(serviceUrl, keyStore,
				storePass);
		try {
			client.initialize();
		} catch (Exception e) {
			// Only the cause's message is carried over, together with the URL; the cause itself is
			// not attached.
			throw new Exception("与服务端创建HTTPS连接时出现错误: " + e.getMessage() + "(url: "
					+ serviceUrl + ")");
		}
		return client;
	}

	@Override
	public void activateObject(Object obj) throws Exception {
	}

	@Override
	public void destroyObject(Object obj) throws Exception {
		if (obj instanceof HttpsClientConn) {
			((HttpsClientConn) obj).disconnect();
		}
	}

	@Override
	public void passivateObject(Object obj) throws Exception {
	}

	public boolean validateObject(Object obj) {
		if (obj instanceof HttpsClientConn) {
			// True only once initialize has created the PostMethod; any other object type is
			// invalid.
			return ((HttpsClientConn) obj).isConnected();
		}
		return false;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	public String getStorePass() {
		return storePass;
	}

	public void setStorePass(String storePass) {
		this.storePass = storePass;
	}
}
